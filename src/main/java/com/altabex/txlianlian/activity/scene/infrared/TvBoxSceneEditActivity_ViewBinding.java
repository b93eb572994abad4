/*
 * The constructor finds every required view in the inflated layout and writes it into the
 * activity's field. For each key it also attaches a listener that forwards to the activity's
 * single onClick, which receives the tapped view as its only clue to which key was pressed. The
 * tab pages, the recycler and the page, more, switch, hide and digit-grid controls get fields but
 * no listener. unbind reverses both steps: it first nulls the activity's fields, then detaches
 * listeners through the views held here. A second unbind throws.
 */
package com.altabex.txlianlian.activity.scene.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the activity's views and routes taps on its keys and the back arrow to onClick. Clickable
 * views are kept so their listeners can be removed on unbind.
 */
public class TvBoxSceneEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which also uses it to refuse a second call.
   */
  public TvBoxSceneEditActivity target;

  /**
   * Each of these View fields holds one view whose listener unbind must detach. Display-only views
   * are never stored here.
   */
  public View imBackFinishView;

  public View rlVoiceAddButtonView;

  public View rlChannelAddButtonView;

  public View rlChannelReduceButtonView;

  public View rlVoiceReduceButtonView;

  public View rlPowerButtonView;

  /**
   * This field and rlPowerButtonView have no matching field on the activity. They exist only here,
   * so their listeners can still be removed.
   */
  public View rlPowerButton3View;

  public View rlVoiceOffButtonView;

  public View rlHomePage1ButtonView;

  public View rlHomePage2ButtonView;

  public View rlPointTopButtonView;

  public View rlPointLeftButtonView;

  public View rlOkButtonView;

  public View rlPointRightButtonView;

  public View rlBackButtonView;

  public View rlPointBottomButtonView;

  public View rlMenuPage1ButtonView;

  public View rlMenuPage2ButtonView;

  public View rlNextButtonView;

  public View rlPreviousButtonView;

  public View rlPlayButtonView;

  public View rlPauseButtonView;

  public View rlRewindButtonView;

  public View rlFastForwardButtonView;

  public View rlStopButtonView;

  public View rlVideoCassetteButtonView;

  public View rl0ButtonView;

  public View rl1ButtonView;

  public View rl2ButtonView;

  public View rl3ButtonView;

  public View rl4ButtonView;

  public View rl5ButtonView;

  public View rl6ButtonView;

  public View rl7ButtonView;

  public View rl8ButtonView;

  public View rl9ButtonView;

  /**
   * The save text is also a key routed to onClick, so saving goes through the same handler as the
   * remote's buttons.
   */
  public View tvSaveSceneView;

  /**
   * target is final because every listener's anonymous class captures it. Each attached listener
   * therefore keeps the activity reachable until unbind detaches it.
   */
  public TvBoxSceneEditActivity_ViewBinding(final TvBoxSceneEditActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup, so each one can be stored, cast and given
    // a listener before the next lookup replaces it.
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is not in
    // source. The text names both the field and onClick, so the message says what needed the view.
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    // The class check is separate from the lookup. A view of another class fails here, naming the
    // field, after the lookup itself has succeeded.
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    imBackFinishView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and sets it again on a later main-thread pass. A quick second tap, on this key or any other
    // key bound here, is dropped until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, handed on unchanged.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the class check in one call. This view gets no
    // listener, so nothing is kept for unbind.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_scene, "field 'tvSaveScene' and method 'onClick'");
    target.tvSaveScene = Utils.castView(view, R.id.tv_save_scene, "field 'tvSaveScene'", TextView.class);
    tvSaveSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler and the three page containers are display-only. Nothing in this binding shows
    // or hides the pages.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.rlTvPage1 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page1, "field 'rlTvPage1'", RelativeLayout.class);
    target.rlTvPage2 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page2, "field 'rlTvPage2'", RelativeLayout.class);
    target.rlTvPage3 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page3, "field 'rlTvPage3'", RelativeLayout.class);
    // The ten digit keys follow, each with the same lookup, store and listener steps. Their View
    // fields are detached one by one near the end of unbind.
    view = Utils.findRequiredView(source, R.id.rl_0_button, "field 'rl0Button' and method 'onClick'");
    target.rl0Button = Utils.castView(view, R.id.rl_0_button, "field 'rl0Button'", RelativeLayout.class);
    rl0ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1_button, "field 'rl1Button' and method 'onClick'");
    target.rl1Button = Utils.castView(view, R.id.rl_1_button, "field 'rl1Button'", RelativeLayout.class);
    rl1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2_button, "field 'rl2Button' and method 'onClick'");
    target.rl2Button = Utils.castView(view, R.id.rl_2_button, "field 'rl2Button'", RelativeLayout.class);
    rl2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3_button, "field 'rl3Button' and method 'onClick'");
    target.rl3Button = Utils.castView(view, R.id.rl_3_button, "field 'rl3Button'", RelativeLayout.class);
    rl3ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4_button, "field 'rl4Button' and method 'onClick'");
    target.rl4Button = Utils.castView(view, R.id.rl_4_button, "field 'rl4Button'", RelativeLayout.class);
    rl4ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5_button, "field 'rl5Button' and method 'onClick'");
    target.rl5Button = Utils.castView(view, R.id.rl_5_button, "field 'rl5Button'", RelativeLayout.class);
    rl5ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6_button, "field 'rl6Button' and method 'onClick'");
    target.rl6Button = Utils.castView(view, R.id.rl_6_button, "field 'rl6Button'", RelativeLayout.class);
    rl6ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_7_button, "field 'rl7Button' and method 'onClick'");
    target.rl7Button = Utils.castView(view, R.id.rl_7_button, "field 'rl7Button'", RelativeLayout.class);
    rl7ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_8_button, "field 'rl8Button' and method 'onClick'");
    target.rl8Button = Utils.castView(view, R.id.rl_8_button, "field 'rl8Button'", RelativeLayout.class);
    rl8ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_9_button, "field 'rl9Button' and method 'onClick'");
    target.rl9Button = Utils.castView(view, R.id.rl_9_button, "field 'rl9Button'", RelativeLayout.class);
    rl9ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Previous and next use the same pattern. Bind order has no effect on behaviour, since each
    // lookup is independent.
    view = Utils.findRequiredView(source, R.id.rl_previous_button, "field 'rlPreviousButton' and method 'onClick'");
    target.rlPreviousButton = Utils.castView(view, R.id.rl_previous_button, "field 'rlPreviousButton'", RelativeLayout.class);
    rlPreviousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onClick'");
    target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    rlNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names say Voice while the ids say volume, so search by id when matching a field to the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_volume_reduce_button, "field 'rlVoiceReduceButton' and method 'onClick'");
    target.rlVoiceReduceButton = Utils.castView(view, R.id.rl_volume_reduce_button, "field 'rlVoiceReduceButton'", RelativeLayout.class);
    rlVoiceReduceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_volume_off_button, "field 'rlVoiceOffButton' and method 'onClick'");
    target.rlVoiceOffButton = Utils.castView(view, R.id.rl_volume_off_button, "field 'rlVoiceOffButton'", RelativeLayout.class);
    rlVoiceOffButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The volume-up key; its listener is among the first detached in unbind, though unbind's order
    // differs from bind order.
    view = Utils.findRequiredView(source, R.id.rl_volume_add_button, "field 'rlVoiceAddButton' and method 'onClick'");
    target.rlVoiceAddButton = Utils.castView(view, R.id.rl_volume_add_button, "field 'rlVoiceAddButton'", RelativeLayout.class);
    rlVoiceAddButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton' and method 'onClick'");
    target.rlChannelReduceButton = Utils.castView(view, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton'", RelativeLayout.class);
    rlChannelReduceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Channel keys, bound after the volume keys; onClick sees them only as their tapped views.
    view = Utils.findRequiredView(source, R.id.rl_channel_add_button, "field 'rlChannelAddButton' and method 'onClick'");
    target.rlChannelAddButton = Utils.castView(view, R.id.rl_channel_add_button, "field 'rlChannelAddButton'", RelativeLayout.class);
    rlChannelAddButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The page-one home key uses the bare id rl_home_page_button; its page-two twin further down
    // uses the _2 id.
    view = Utils.findRequiredView(source, R.id.rl_home_page_button, "field 'rlHomePage1Button' and method 'onClick'");
    target.rlHomePage1Button = Utils.castView(view, R.id.rl_home_page_button, "field 'rlHomePage1Button'", RelativeLayout.class);
    rlHomePage1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four direction keys and OK around them, each forwarding to onClick like every other key.
    view = Utils.findRequiredView(source, R.id.rl_point_top_button, "field 'rlPointTopButton' and method 'onClick'");
    target.rlPointTopButton = Utils.castView(view, R.id.rl_point_top_button, "field 'rlPointTopButton'", RelativeLayout.class);
    rlPointTopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_left_button, "field 'rlPointLeftButton' and method 'onClick'");
    target.rlPointLeftButton = Utils.castView(view, R.id.rl_point_left_button, "field 'rlPointLeftButton'", RelativeLayout.class);
    rlPointLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // OK is bound and cast as a TextView, while the other keys are RelativeLayouts. A different
    // view class for this id in the layout would fail castView.
    view = Utils.findRequiredView(source, R.id.rl_ok_button, "field 'rlOkButton' and method 'onClick'");
    target.rlOkButton = Utils.castView(view, R.id.rl_ok_button, "field 'rlOkButton'", TextView.class);
    rlOkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_right_button, "field 'rlPointRightButton' and method 'onClick'");
    target.rlPointRightButton = Utils.castView(view, R.id.rl_point_right_button, "field 'rlPointRightButton'", RelativeLayout.class);
    rlPointRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The page-one more button sits among clickable keys but is lookup-only: it gets a field and
    // no listener.
    target.rlMorePage1Button = Utils.findRequiredViewAsType(source, R.id.rl_more_menu_button, "field 'rlMorePage1Button'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_point_bottom_button, "field 'rlPointBottomButton' and method 'onClick'");
    target.rlPointBottomButton = Utils.castView(view, R.id.rl_point_bottom_button, "field 'rlPointBottomButton'", RelativeLayout.class);
    rlPointBottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Page-one menu key; rl_menu_button_2 below is a separate view with its own field and
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_menu_button, "field 'rlMenuPage1Button' and method 'onClick'");
    target.rlMenuPage1Button = Utils.castView(view, R.id.rl_menu_button, "field 'rlMenuPage1Button'", RelativeLayout.class);
    rlMenuPage1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The transport keys, play through video cassette, follow, each routed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_play_button, "field 'rlPlayButton' and method 'onClick'");
    target.rlPlayButton = Utils.castView(view, R.id.rl_play_button, "field 'rlPlayButton'", RelativeLayout.class);
    rlPlayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pause_button, "field 'rlPauseButton' and method 'onClick'");
    target.rlPauseButton = Utils.castView(view, R.id.rl_pause_button, "field 'rlPauseButton'", RelativeLayout.class);
    rlPauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rewind_button, "field 'rlRewindButton' and method 'onClick'");
    target.rlRewindButton = Utils.castView(view, R.id.rl_rewind_button, "field 'rlRewindButton'", RelativeLayout.class);
    rlRewindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_forward_button, "field 'rlFastForwardButton' and method 'onClick'");
    target.rlFastForwardButton = Utils.castView(view, R.id.rl_fast_forward_button, "field 'rlFastForwardButton'", RelativeLayout.class);
    rlFastForwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_button, "field 'rlStopButton' and method 'onClick'");
    target.rlStopButton = Utils.castView(view, R.id.rl_stop_button, "field 'rlStopButton'", RelativeLayout.class);
    rlStopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton' and method 'onClick'");
    target.rlVideoCassetteButton = Utils.castView(view, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton'", RelativeLayout.class);
    rlVideoCassetteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch-page and 123 buttons are lookup-only, so taps on them never reach onClick through
    // this binding.
    target.rlSwitchPage1Button = Utils.findRequiredViewAsType(source, R.id.rl_switch_page_button, "field 'rlSwitchPage1Button'", RelativeLayout.class);
    target.rl123Page1Button = Utils.findRequiredViewAsType(source, R.id.rl_123_button, "field 'rl123Page1Button'", RelativeLayout.class);
    // Page-two home key, a distinct view from rl_home_page_button with its own field and listener.
    view = Utils.findRequiredView(source, R.id.rl_home_page_button_2, "field 'rlHomePage2Button' and method 'onClick'");
    target.rlHomePage2Button = Utils.castView(view, R.id.rl_home_page_button_2, "field 'rlHomePage2Button'", RelativeLayout.class);
    rlHomePage2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // More and switch on page two are also lookup-only.
    target.rlMorePage2Button = Utils.findRequiredViewAsType(source, R.id.rl_more_menu_button_2, "field 'rlMorePage2Button'", RelativeLayout.class);
    target.rlSwitchPage2Button = Utils.findRequiredViewAsType(source, R.id.rl_switch_page_button_2, "field 'rlSwitchPage2Button'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_menu_button_2, "field 'rlMenuPage2Button' and method 'onClick'");
    target.rlMenuPage2Button = Utils.castView(view, R.id.rl_menu_button_2, "field 'rlMenuPage2Button'", RelativeLayout.class);
    rlMenuPage2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hide buttons on pages two and three, and the page-three 123 button, get fields but no
    // listeners.
    target.rlHidePage2Button = Utils.findRequiredViewAsType(source, R.id.rl_hide_page_button_2, "field 'rlHidePage2Button'", RelativeLayout.class);
    target.rl123Page3Button = Utils.findRequiredViewAsType(source, R.id.rl_123_button_3, "field 'rl123Page3Button'", RelativeLayout.class);
    target.rlHidePage3Button = Utils.findRequiredViewAsType(source, R.id.rl_hide_page_button_3, "field 'rlHidePage3Button'", RelativeLayout.class);
    // The page grid fields take the ids ending in _3 in digit order: page1Rl1 to page1Rl3 get
    // digits 1 to 3, page2Rl1 to page2Rl3 get 4 to 6, and page3Rl1 to page3Rl3 get 7 to 9.
    target.page1Rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1_button_3, "field 'page1Rl1'", RelativeLayout.class);
    target.page1Rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2_button_3, "field 'page1Rl2'", RelativeLayout.class);
    target.page1Rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3_button_3, "field 'page1Rl3'", RelativeLayout.class);
    target.page2Rl1 = Utils.findRequiredViewAsType(source, R.id.rl_4_button_3, "field 'page2Rl1'", RelativeLayout.class);
    target.page2Rl2 = Utils.findRequiredViewAsType(source, R.id.rl_5_button_3, "field 'page2Rl2'", RelativeLayout.class);
    target.page2Rl3 = Utils.findRequiredViewAsType(source, R.id.rl_6_button_3, "field 'page2Rl3'", RelativeLayout.class);
    target.page3Rl1 = Utils.findRequiredViewAsType(source, R.id.rl_7_button_3, "field 'page3Rl1'", RelativeLayout.class);
    target.page3Rl2 = Utils.findRequiredViewAsType(source, R.id.rl_8_button_3, "field 'page3Rl2'", RelativeLayout.class);
    target.page3Rl3 = Utils.findRequiredViewAsType(source, R.id.rl_9_button_3, "field 'page3Rl3'", RelativeLayout.class);
    // page3Rl4 takes rl_0_button_2 and page2Rl4 takes rl_pause_button_3. These ids differ from
    // rl_0_button and rl_pause_button, so they are separate views from rl0Button and rlPauseButton
    // and get no listener.
    target.page3Rl4 = Utils.findRequiredViewAsType(source, R.id.rl_0_button_2, "field 'page3Rl4'", RelativeLayout.class);
    target.page2Rl4 = Utils.findRequiredViewAsType(source, R.id.rl_pause_button_3, "field 'page2Rl4'", RelativeLayout.class);
    // Method-only binding: no activity field is written, and the view is reachable only through
    // rlPowerButtonView.
    view = Utils.findRequiredView(source, R.id.rl_power_button, "method 'onClick'");
    rlPowerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A second power key with the same handler; both power views are detached in unbind like the
    // others.
    view = Utils.findRequiredView(source, R.id.rl_power_button_3, "method 'onClick'");
    rlPowerButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run at most once per binding.
   */
  @Override
  public void unbind() {
    TvBoxSceneEditActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so any repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard holds even if a later step throws.
    this.target = null;

    // Every field the constructor wrote on the activity is nulled, display-only ones included. The
    // two power keys have no activity field, so they do not appear here.
    target.imBackFinish = null;
    target.tvContent = null;
    target.tvSaveScene = null;
    target.recycle = null;
    target.rlTvPage1 = null;
    target.rlTvPage2 = null;
    target.rlTvPage3 = null;
    // The digit key fields go next, from 0 to 9.
    target.rl0Button = null;
    target.rl1Button = null;
    target.rl2Button = null;
    target.rl3Button = null;
    target.rl4Button = null;
    target.rl5Button = null;
    target.rl6Button = null;
    target.rl7Button = null;
    target.rl8Button = null;
    target.rl9Button = null;
    target.rlPreviousButton = null;
    target.rlNextButton = null;
    target.rlVoiceReduceButton = null;
    target.rlVoiceOffButton = null;
    target.rlVoiceAddButton = null;
    target.rlChannelReduceButton = null;
    target.rlChannelAddButton = null;
    target.rlHomePage1Button = null;
    target.rlPointTopButton = null;
    target.rlPointLeftButton = null;
    // The OK field is nulled like the rest, whatever its view class.
    target.rlOkButton = null;
    target.rlPointRightButton = null;
    target.rlBackButton = null;
    target.rlMorePage1Button = null;
    target.rlPointBottomButton = null;
    target.rlMenuPage1Button = null;
    target.rlPlayButton = null;
    target.rlPauseButton = null;
    target.rlRewindButton = null;
    target.rlFastForwardButton = null;
    target.rlStopButton = null;
    target.rlVideoCassetteButton = null;
    target.rlSwitchPage1Button = null;
    target.rl123Page1Button = null;
    target.rlHomePage2Button = null;
    target.rlMorePage2Button = null;
    target.rlSwitchPage2Button = null;
    target.rlMenuPage2Button = null;
    target.rlHidePage2Button = null;
    target.rl123Page3Button = null;
    target.rlHidePage3Button = null;
    // The page grid fields, including page3Rl4 and page2Rl4, are nulled last among the activity's
    // fields.
    target.page1Rl1 = null;
    target.page1Rl2 = null;
    target.page1Rl3 = null;
    target.page2Rl1 = null;
    target.page2Rl2 = null;
    target.page2Rl3 = null;
    target.page3Rl1 = null;
    target.page3Rl2 = null;
    target.page3Rl3 = null;
    target.page3Rl4 = null;
    target.page2Rl4 = null;

    // Removing the listener drops the anonymous class that captured the activity, and then the
    // view itself is released. Both steps repeat for each View field kept here.
    imBackFinishView.setOnClickListener(null);
    imBackFinishView = null;
    rlVoiceAddButtonView.setOnClickListener(null);
    rlVoiceAddButtonView = null;
    rlChannelAddButtonView.setOnClickListener(null);
    rlChannelAddButtonView = null;
    rlChannelReduceButtonView.setOnClickListener(null);
    rlChannelReduceButtonView = null;
    rlVoiceReduceButtonView.setOnClickListener(null);
    rlVoiceReduceButtonView = null;
    // The two power views have only these fields, so this is the one place their listeners are
    // removed.
    rlPowerButtonView.setOnClickListener(null);
    rlPowerButtonView = null;
    rlPowerButton3View.setOnClickListener(null);
    rlPowerButton3View = null;
    rlVoiceOffButtonView.setOnClickListener(null);
    rlVoiceOffButtonView = null;
    rlHomePage1ButtonView.setOnClickListener(null);
    rlHomePage1ButtonView = null;
    rlHomePage2ButtonView.setOnClickListener(null);
    rlHomePage2ButtonView = null;
    rlPointTopButtonView.setOnClickListener(null);
    rlPointTopButtonView = null;
    rlPointLeftButtonView.setOnClickListener(null);
    rlPointLeftButtonView = null;
    rlOkButtonView.setOnClickListener(null);
    rlOkButtonView = null;
    rlPointRightButtonView.setOnClickListener(null);
    rlPointRightButtonView = null;
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    rlPointBottomButtonView.setOnClickListener(null);
    rlPointBottomButtonView = null;
    rlMenuPage1ButtonView.setOnClickListener(null);
    rlMenuPage1ButtonView = null;
    rlMenuPage2ButtonView.setOnClickListener(null);
    rlMenuPage2ButtonView = null;
    rlNextButtonView.setOnClickListener(null);
    rlNextButtonView = null;
    rlPreviousButtonView.setOnClickListener(null);
    rlPreviousButtonView = null;
    rlPlayButtonView.setOnClickListener(null);
    rlPlayButtonView = null;
    rlPauseButtonView.setOnClickListener(null);
    rlPauseButtonView = null;
    rlRewindButtonView.setOnClickListener(null);
    rlRewindButtonView = null;
    rlFastForwardButtonView.setOnClickListener(null);
    rlFastForwardButtonView = null;
    rlStopButtonView.setOnClickListener(null);
    rlStopButtonView = null;
    rlVideoCassetteButtonView.setOnClickListener(null);
    rlVideoCassetteButtonView = null;
    // The digit keys' listeners are detached in order, 0 to 9.
    rl0ButtonView.setOnClickListener(null);
    rl0ButtonView = null;
    rl1ButtonView.setOnClickListener(null);
    rl1ButtonView = null;
    rl2ButtonView.setOnClickListener(null);
    rl2ButtonView = null;
    rl3ButtonView.setOnClickListener(null);
    rl3ButtonView = null;
    rl4ButtonView.setOnClickListener(null);
    rl4ButtonView = null;
    rl5ButtonView.setOnClickListener(null);
    rl5ButtonView = null;
    rl6ButtonView.setOnClickListener(null);
    rl6ButtonView = null;
    rl7ButtonView.setOnClickListener(null);
    rl7ButtonView = null;
    rl8ButtonView.setOnClickListener(null);
    rl8ButtonView = null;
    rl9ButtonView.setOnClickListener(null);
    rl9ButtonView = null;
    // The save text is the last view detached; after this the binding holds no views and no
    // activity.
    tvSaveSceneView.setOnClickListener(null);
    tvSaveSceneView = null;
  }
}
