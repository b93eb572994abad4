/*
 * Connects the views of an inflated layout to the fields of TvBoxG6MartchForSceneActivity and
 * sends their clicks to that activity. The constructor looks up each view by resource id under the
 * given root, casts it to the field's widget type and assigns it to the activity. For every
 * clickable view it also keeps the plain View in a field of this binder and attaches a debouncing
 * listener that calls target.onViewClicked(v). unbind() reverses this: it nulls every activity
 * field it set, then detaches and forgets every stored listener view. The constructor runs once
 * per binder and unbind() may run only once afterwards; a second unbind() throws
 * IllegalStateException.
 */
package com.altabex.txlianlian.activity.scene.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

/**
 * Implements butterknife's Unbinder, so the owner needs only this one handle to release every
 * binding made for one target. Each instance serves exactly one activity instance and one view
 * hierarchy, the one passed to its constructor.
 */
public class TvBoxG6MartchForSceneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(). unbind() uses null here as its
   * "already released" marker, so while this is non-null the activity's view fields are still
   * assigned.
   */
  public TvBoxG6MartchForSceneActivity target;

  /**
   * Raw reference to the same view as target.rlSwitchPage1Button, kept only so unbind() can detach
   * its click listener. It has to live here because unbind() nulls the activity's field before it
   * reaches the listeners.
   */
  public View switchPage1View;

  /**
   * Each View field from here to imBackFinishView follows the same rule: it is set once in the
   * constructor, holds a view that carries a listener from this binder, and is cleared by unbind()
   * right after that listener is removed.
   */
  public View menuPage1View;

  public View homePage1View;

  public View voiceAddView;

  public View voiceReduceView;

  public View voiceOffView;

  public View backView;

  public View channelAddView;

  public View channelReduceView;

  public View pointTopView;

  public View pointBottomView;

  public View pointLeftView;

  public View pointRightView;

  /**
   * Points at the same view as target.rlOkButton, which is cast to TextView instead of
   * RelativeLayout. Storing it as a plain View lets unbind() remove the listener without depending
   * on the widget class.
   */
  public View okView;

  public View rl123Page1View;

  public View morePage1View;

  public View switchPage2View;

  public View menuPage2View;

  public View homePage2View;

  /**
   * rl1View through rl0View hold the ten digit keys; the constructor binds them in order 1 to 9,
   * then 0, with a container lookup between each group of three.
   */
  public View rl1View;

  public View rl2View;

  public View rl3View;

  public View rl4View;

  public View rl5View;

  public View rl6View;

  public View rl7View;

  public View rl8View;

  public View rl9View;

  public View rl0View;

  /**
   * Page-2 and page-3 "hide" keys have their own fields, so each can be detached separately even
   * though both call the same handler.
   */
  public View hidePage2View;

  public View morePage2View;

  public View rewindView;

  public View playView;

  public View fastForwardView;

  public View videoCassetteView;

  public View pauseView;

  public View stopView;

  public View previousView;

  public View nextView;

  public View rl123Page3View;

  public View hidePage3View;

  /**
   * The three bottom-bar TextViews (last, ensure, next) are clickable and get fields here, while
   * the title TextView next to them does not, because it has no listener to remove.
   */
  public View bottomLastView;

  public View bottomEnsureView;

  public View bottomNextView;

  /**
   * The only ImageView that takes clicks; it is the last view bound in the constructor and the
   * last one released in unbind().
   */
  public View imBackFinishView;

  /**
   * Runs one lookup per field in layout order. Each clickable view goes through find, cast, store
   * and listen, and each plain container goes through one combined find-and-cast. A view id
   * missing from source, or a view of the wrong class, makes a butterknife Utils call throw and
   * stops the constructor, so the caller gets no binder. Activity fields assigned before that
   * point stay set.
   */
  public TvBoxG6MartchForSceneActivity_ViewBinding(final TvBoxG6MartchForSceneActivity target,
      View source) {
    // Stored before any lookup so that unbind() can later reach the activity; the anonymous
    // listeners below capture the final parameter directly and do not read this field.
    this.target = target;

    // One local reused for every clickable view, because each lookup needs the uncast View for the
    // listener and the binder field, and the cast result for the activity field.
    View view;
    // findRequiredView throws if rl_switch_page1_button is not under source. Its description names
    // both the field and the method, so the error points at the two places in the activity that
    // depend on this id.
    view = Utils.findRequiredView(source, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before assigning it. Changing
    // the widget class in the layout without changing the activity field's type makes binding fail
    // here, not later at use.
    target.rlSwitchPage1Button = Utils.castView(view, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button'", RelativeLayout.class);
    // Saved so that unbind() can still reach the view after rlSwitchPage1Button on the activity
    // has been set to null.
    switchPage1View = view;
    // The anonymous listener captures target and this binder, so while attached it keeps the
    // activity reachable from the view. DebouncingOnClickListener filters rapid repeated taps
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same activity method. The view passed in is
        // the only thing that tells that method which button was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button' and method 'onViewClicked'");
    target.rlMenuPage1Button = Utils.castView(view, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button'", RelativeLayout.class);
    menuPage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page1_button, "field 'rlHomePage1Button' and method 'onViewClicked'");
    target.rlHomePage1Button = Utils.castView(view, R.id.rl_home_page1_button, "field 'rlHomePage1Button'", RelativeLayout.class);
    homePage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers like page1Rl1 take no clicks, so findRequiredViewAsType finds and casts in one
    // step and no raw View is kept in this binder; unbind() only has to null the activity field.
    target.page1Rl1 = Utils.findRequiredViewAsType(source, R.id.page1Rl1, "field 'page1Rl1'", RelativeLayout.class);
    // The volume, back and channel keys that follow use the same find, cast, store and listen
    // sequence as the page-1 switch key above. Only the id, description string and binder field
    // change.
    view = Utils.findRequiredView(source, R.id.rl_voice_add_button, "field 'rlVoiceAddButton' and method 'onViewClicked'");
    target.rlVoiceAddButton = Utils.castView(view, R.id.rl_voice_add_button, "field 'rlVoiceAddButton'", RelativeLayout.class);
    voiceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton' and method 'onViewClicked'");
    target.rlVoiceReduceButton = Utils.castView(view, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton'", RelativeLayout.class);
    voiceReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_off_button, "field 'rlVoiceOffButton' and method 'onViewClicked'");
    target.rlVoiceOffButton = Utils.castView(view, R.id.rl_voice_off_button, "field 'rlVoiceOffButton'", RelativeLayout.class);
    voiceOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_add_button, "field 'rlChannelAddButton' and method 'onViewClicked'");
    target.rlChannelAddButton = Utils.castView(view, R.id.rl_channel_add_button, "field 'rlChannelAddButton'", RelativeLayout.class);
    channelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton' and method 'onViewClicked'");
    target.rlChannelReduceButton = Utils.castView(view, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton'", RelativeLayout.class);
    channelReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page1Rl2 = Utils.findRequiredViewAsType(source, R.id.page1Rl2, "field 'page1Rl2'", RelativeLayout.class);
    // The four direction keys are bound in the order top, bottom, left, right, each with its own
    // binder field for later detachment.
    view = Utils.findRequiredView(source, R.id.rl_point_top_button, "field 'rlPointTopButton' and method 'onViewClicked'");
    target.rlPointTopButton = Utils.castView(view, R.id.rl_point_top_button, "field 'rlPointTopButton'", RelativeLayout.class);
    pointTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_bottom_button, "field 'rlPointBottomButton' and method 'onViewClicked'");
    target.rlPointBottomButton = Utils.castView(view, R.id.rl_point_bottom_button, "field 'rlPointBottomButton'", RelativeLayout.class);
    pointBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_left_button, "field 'rlPointLeftButton' and method 'onViewClicked'");
    target.rlPointLeftButton = Utils.castView(view, R.id.rl_point_left_button, "field 'rlPointLeftButton'", RelativeLayout.class);
    pointLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_right_button, "field 'rlPointRightButton' and method 'onViewClicked'");
    target.rlPointRightButton = Utils.castView(view, R.id.rl_point_right_button, "field 'rlPointRightButton'", RelativeLayout.class);
    pointRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ok_button, "field 'rlOkButton' and method 'onViewClicked'");
    // Here the expected type is TextView, so the layout must declare rl_ok_button as a TextView or
    // a subclass, despite its "rl" prefix. Any other class fails the cast at bind time.
    target.rlOkButton = Utils.castView(view, R.id.rl_ok_button, "field 'rlOkButton'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page1Rl3 = Utils.findRequiredViewAsType(source, R.id.page1Rl3, "field 'page1Rl3'", RelativeLayout.class);
    // Page 1 ends with its "123" and "more" keys, followed by the rl_tv_page1 panel that holds
    // page 1's controls.
    view = Utils.findRequiredView(source, R.id.rl_123_page1_button, "field 'rl123Page1Button' and method 'onViewClicked'");
    target.rl123Page1Button = Utils.castView(view, R.id.rl_123_page1_button, "field 'rl123Page1Button'", RelativeLayout.class);
    rl123Page1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page1_button, "field 'rlMorePage1Button' and method 'onViewClicked'");
    target.rlMorePage1Button = Utils.castView(view, R.id.rl_more_page1_button, "field 'rlMorePage1Button'", RelativeLayout.class);
    morePage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The page-1 panel is bound without a listener. The activity can show or hide it, but this
    // binder never needs to detach anything from it.
    target.rlTvPage1 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page1, "field 'rlTvPage1'", RelativeLayout.class);
    // Page 2 repeats page 1's switch, menu and home keys under separate ids, so each page's copy
    // reaches onViewClicked as a different view.
    view = Utils.findRequiredView(source, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button' and method 'onViewClicked'");
    target.rlSwitchPage2Button = Utils.castView(view, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button'", RelativeLayout.class);
    switchPage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button' and method 'onViewClicked'");
    target.rlMenuPage2Button = Utils.castView(view, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button'", RelativeLayout.class);
    menuPage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page2_button, "field 'rlHomePage2Button' and method 'onViewClicked'");
    target.rlHomePage2Button = Utils.castView(view, R.id.rl_home_page2_button, "field 'rlHomePage2Button'", RelativeLayout.class);
    homePage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The page-2 rows page2Rl1 to page2Rl4 are bound between the digit groups they contain. An id
    // missing from any row makes the constructor throw at that point.
    target.page2Rl1 = Utils.findRequiredViewAsType(source, R.id.page2Rl1, "field 'page2Rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_1_button, "field 'rl1Button' and method 'onViewClicked'");
    target.rl1Button = Utils.castView(view, R.id.rl_1_button, "field 'rl1Button'", RelativeLayout.class);
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2_button, "field 'rl2Button' and method 'onViewClicked'");
    target.rl2Button = Utils.castView(view, R.id.rl_2_button, "field 'rl2Button'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3_button, "field 'rl3Button' and method 'onViewClicked'");
    target.rl3Button = Utils.castView(view, R.id.rl_3_button, "field 'rl3Button'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page2Rl2 = Utils.findRequiredViewAsType(source, R.id.page2Rl2, "field 'page2Rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_4_button, "field 'rl4Button' and method 'onViewClicked'");
    target.rl4Button = Utils.castView(view, R.id.rl_4_button, "field 'rl4Button'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5_button, "field 'rl5Button' and method 'onViewClicked'");
    target.rl5Button = Utils.castView(view, R.id.rl_5_button, "field 'rl5Button'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6_button, "field 'rl6Button' and method 'onViewClicked'");
    target.rl6Button = Utils.castView(view, R.id.rl_6_button, "field 'rl6Button'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page2Rl3 = Utils.findRequiredViewAsType(source, R.id.page2Rl3, "field 'page2Rl3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_7_button, "field 'rl7Button' and method 'onViewClicked'");
    target.rl7Button = Utils.castView(view, R.id.rl_7_button, "field 'rl7Button'", RelativeLayout.class);
    rl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_8_button, "field 'rl8Button' and method 'onViewClicked'");
    target.rl8Button = Utils.castView(view, R.id.rl_8_button, "field 'rl8Button'", RelativeLayout.class);
    rl8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_9_button, "field 'rl9Button' and method 'onViewClicked'");
    target.rl9Button = Utils.castView(view, R.id.rl_9_button, "field 'rl9Button'", RelativeLayout.class);
    rl9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page2Rl4 = Utils.findRequiredViewAsType(source, R.id.page2Rl4, "field 'page2Rl4'", RelativeLayout.class);
    // Zero is bound after 7, 8 and 9 and after the fourth row container page2Rl4, so a missing
    // rl_0_button surfaces only after all other digits bound.
    view = Utils.findRequiredView(source, R.id.rl_0_button, "field 'rl0Button' and method 'onViewClicked'");
    target.rl0Button = Utils.castView(view, R.id.rl_0_button, "field 'rl0Button'", RelativeLayout.class);
    rl0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_page2_button, "field 'rlHidePage2Button' and method 'onViewClicked'");
    target.rlHidePage2Button = Utils.castView(view, R.id.rl_hide_page2_button, "field 'rlHidePage2Button'", RelativeLayout.class);
    hidePage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page2_button, "field 'rlMorePage2Button' and method 'onViewClicked'");
    target.rlMorePage2Button = Utils.castView(view, R.id.rl_more_page2_button, "field 'rlMorePage2Button'", RelativeLayout.class);
    morePage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTvPage2 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page2, "field 'rlTvPage2'", RelativeLayout.class);
    // Page-3 transport keys (rewind, play, fast forward, record, pause, stop, previous, next) each
    // get a listener and a binder field, grouped by the containers page3Rl1 to page3Rl3.
    view = Utils.findRequiredView(source, R.id.rl_rewind_button, "field 'rlRewindButton' and method 'onViewClicked'");
    target.rlRewindButton = Utils.castView(view, R.id.rl_rewind_button, "field 'rlRewindButton'", RelativeLayout.class);
    rewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_button, "field 'rlPlayButton' and method 'onViewClicked'");
    target.rlPlayButton = Utils.castView(view, R.id.rl_play_button, "field 'rlPlayButton'", RelativeLayout.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_forward_button, "field 'rlFastForwardButton' and method 'onViewClicked'");
    target.rlFastForwardButton = Utils.castView(view, R.id.rl_fast_forward_button, "field 'rlFastForwardButton'", RelativeLayout.class);
    fastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl1 = Utils.findRequiredViewAsType(source, R.id.page3Rl1, "field 'page3Rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton' and method 'onViewClicked'");
    target.rlVideoCassetteButton = Utils.castView(view, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton'", RelativeLayout.class);
    videoCassetteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pause_button, "field 'rlPauseButton' and method 'onViewClicked'");
    target.rlPauseButton = Utils.castView(view, R.id.rl_pause_button, "field 'rlPauseButton'", RelativeLayout.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_button, "field 'rlStopButton' and method 'onViewClicked'");
    target.rlStopButton = Utils.castView(view, R.id.rl_stop_button, "field 'rlStopButton'", RelativeLayout.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl2 = Utils.findRequiredViewAsType(source, R.id.page3Rl2, "field 'page3Rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_previous_button, "field 'rlPreviousButton' and method 'onViewClicked'");
    target.rlPreviousButton = Utils.castView(view, R.id.rl_previous_button, "field 'rlPreviousButton'", RelativeLayout.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onViewClicked'");
    target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl3 = Utils.findRequiredViewAsType(source, R.id.page3Rl3, "field 'page3Rl3'", RelativeLayout.class);
    // The RecyclerView is only located and cast here. No adapter or layout manager is set by this
    // binder, so the activity must configure it after binding.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // The page-3 "123" and "hide" keys follow the list and are wired like every other key, with
    // their own binder fields.
    view = Utils.findRequiredView(source, R.id.rl_123_page3_button, "field 'rl123Page3Button' and method 'onViewClicked'");
    target.rl123Page3Button = Utils.castView(view, R.id.rl_123_page3_button, "field 'rl123Page3Button'", RelativeLayout.class);
    rl123Page3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_page3_button, "field 'rlHidePage3Button' and method 'onViewClicked'");
    target.rlHidePage3Button = Utils.castView(view, R.id.rl_hide_page3_button, "field 'rlHidePage3Button'", RelativeLayout.class);
    hidePage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl4 = Utils.findRequiredViewAsType(source, R.id.page3Rl4, "field 'page3Rl4'", RelativeLayout.class);
    // rl_tv_page3 is the page-3 panel, bound like the page-1 and page-2 panels without a listener.
    target.rlTvPage3 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page3, "field 'rlTvPage3'", RelativeLayout.class);
    // The bottom title TextView is bound as a plain field with no listener, unlike the three
    // bottom TextViews that follow.
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", TextView.class);
    // tv_bottom_last is cast to TextView, so its layout element must be a TextView or subclass;
    // the same holds for the ensure and next views below.
    view = Utils.findRequiredView(source, R.id.tv_bottom_last, "field 'tvBottomLast' and method 'onViewClicked'");
    target.tvBottomLast = Utils.castView(view, R.id.tv_bottom_last, "field 'tvBottomLast'", TextView.class);
    bottomLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_ensure, "field 'tvBottomEnsure' and method 'onViewClicked'");
    target.tvBottomEnsure = Utils.castView(view, R.id.tv_bottom_ensure, "field 'tvBottomEnsure'", TextView.class);
    bottomEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_next, "field 'tvBottomNext' and method 'onViewClicked'");
    target.tvBottomNext = Utils.castView(view, R.id.tv_bottom_next, "field 'tvBottomNext'", TextView.class);
    bottomNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llBottomMatch is the only LinearLayout bound here. A layout change to any other container
    // type fails this cast.
    target.llBottomMatch = Utils.findRequiredViewAsType(source, R.id.ll_bottom_match, "field 'llBottomMatch'", LinearLayout.class);
    // rlBottomMatchG6 is another container with no listener, so only its activity field is cleared
    // in unbind().
    target.rlBottomMatchG6 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_match_g6, "field 'rlBottomMatchG6'", RelativeLayout.class);
    // The back image is cast to ImageView and uses the same shared click handler as the rest.
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onViewClicked'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    imBackFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every activity field set by the constructor, then detaches and forgets every stored
   * listener view. It may run once. Detaching is what breaks the link from the view hierarchy back
   * to the activity, which the captured target in each listener would otherwise keep.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled below, while the rest of the method still
    // needs the activity.
    TvBoxG6MartchForSceneActivity target = this.target;
    // A null field means unbind() already ran, so a second call fails loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so even if something below throws, a later unbind() sees the
    // binding as released.
    this.target = null;

    // Only the activity's references are dropped here; the views remain in their hierarchy. Any
    // activity code that reads these fields after unbind() gets null.
    target.rlSwitchPage1Button = null;
    target.rlMenuPage1Button = null;
    target.rlHomePage1Button = null;
    target.page1Rl1 = null;
    target.rlVoiceAddButton = null;
    target.rlVoiceReduceButton = null;
    target.rlVoiceOffButton = null;
    target.rlBackButton = null;
    target.rlChannelAddButton = null;
    target.rlChannelReduceButton = null;
    target.page1Rl2 = null;
    target.rlPointTopButton = null;
    target.rlPointBottomButton = null;
    target.rlPointLeftButton = null;
    target.rlPointRightButton = null;
    target.rlOkButton = null;
    target.page1Rl3 = null;
    target.rl123Page1Button = null;
    target.rlMorePage1Button = null;
    target.rlTvPage1 = null;
    target.rlSwitchPage2Button = null;
    target.rlMenuPage2Button = null;
    target.rlHomePage2Button = null;
    target.page2Rl1 = null;
    target.rl1Button = null;
    target.rl2Button = null;
    target.rl3Button = null;
    target.page2Rl2 = null;
    target.rl4Button = null;
    target.rl5Button = null;
    target.rl6Button = null;
    target.page2Rl3 = null;
    target.rl7Button = null;
    target.rl8Button = null;
    target.rl9Button = null;
    target.page2Rl4 = null;
    target.rl0Button = null;
    target.rlHidePage2Button = null;
    target.rlMorePage2Button = null;
    target.rlTvPage2 = null;
    target.rlRewindButton = null;
    target.rlPlayButton = null;
    target.rlFastForwardButton = null;
    target.page3Rl1 = null;
    target.rlVideoCassetteButton = null;
    target.rlPauseButton = null;
    target.rlStopButton = null;
    target.page3Rl2 = null;
    target.rlPreviousButton = null;
    target.rlNextButton = null;
    target.page3Rl3 = null;
    target.recycle = null;
    target.rl123Page3Button = null;
    target.rlHidePage3Button = null;
    target.page3Rl4 = null;
    target.rlTvPage3 = null;
    target.tvBottomTitle = null;
    target.tvBottomLast = null;
    target.tvBottomEnsure = null;
    target.tvBottomNext = null;
    target.llBottomMatch = null;
    target.rlBottomMatchG6 = null;
    target.imBackFinish = null;

    // Each stored view is non-null here, because the constructor would have thrown before
    // returning otherwise. Setting the listener to null releases the anonymous listener and the
    // activity it captured.
    switchPage1View.setOnClickListener(null);
    switchPage1View = null;
    menuPage1View.setOnClickListener(null);
    menuPage1View = null;
    homePage1View.setOnClickListener(null);
    homePage1View = null;
    voiceAddView.setOnClickListener(null);
    voiceAddView = null;
    voiceReduceView.setOnClickListener(null);
    voiceReduceView = null;
    voiceOffView.setOnClickListener(null);
    voiceOffView = null;
    backView.setOnClickListener(null);
    backView = null;
    channelAddView.setOnClickListener(null);
    channelAddView = null;
    channelReduceView.setOnClickListener(null);
    channelReduceView = null;
    pointTopView.setOnClickListener(null);
    pointTopView = null;
    pointBottomView.setOnClickListener(null);
    pointBottomView = null;
    pointLeftView.setOnClickListener(null);
    pointLeftView = null;
    pointRightView.setOnClickListener(null);
    pointRightView = null;
    okView.setOnClickListener(null);
    okView = null;
    rl123Page1View.setOnClickListener(null);
    rl123Page1View = null;
    morePage1View.setOnClickListener(null);
    morePage1View = null;
    switchPage2View.setOnClickListener(null);
    switchPage2View = null;
    menuPage2View.setOnClickListener(null);
    menuPage2View = null;
    homePage2View.setOnClickListener(null);
    homePage2View = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    rl7View.setOnClickListener(null);
    rl7View = null;
    rl8View.setOnClickListener(null);
    rl8View = null;
    rl9View.setOnClickListener(null);
    rl9View = null;
    rl0View.setOnClickListener(null);
    rl0View = null;
    hidePage2View.setOnClickListener(null);
    hidePage2View = null;
    morePage2View.setOnClickListener(null);
    morePage2View = null;
    // The page-3 transport views are detached in the same order the constructor bound them; the
    // order has no effect because each view is handled independently.
    rewindView.setOnClickListener(null);
    rewindView = null;
    playView.setOnClickListener(null);
    playView = null;
    fastForwardView.setOnClickListener(null);
    fastForwardView = null;
    videoCassetteView.setOnClickListener(null);
    videoCassetteView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    rl123Page3View.setOnClickListener(null);
    rl123Page3View = null;
    hidePage3View.setOnClickListener(null);
    hidePage3View = null;
    // Removing the bottom-bar listeners stops any click arriving after unbind() from calling
    // onViewClicked on an activity whose fields are already null.
    bottomLastView.setOnClickListener(null);
    bottomLastView = null;
    bottomEnsureView.setOnClickListener(null);
    bottomEnsureView = null;
    bottomNextView.setOnClickListener(null);
    bottomNextView = null;
    // The back image is the last listener view released, matching its place as the last view bound
    // in the constructor.
    imBackFinishView.setOnClickListener(null);
    imBackFinishView = null;
  }
}
