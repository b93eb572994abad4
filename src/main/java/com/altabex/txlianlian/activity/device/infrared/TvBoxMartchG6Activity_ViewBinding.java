/*
 * Binds views found under a source View to fields of a TvBoxMartchG6Activity and sends their
 * clicks back to that activity, then undoes all of it in unbind. The constructor looks up each id
 * in turn. A required view is cast into the matching activity field, kept here as a plain View,
 * and given a debounced click listener. An optional container is stored in the activity, or left
 * null when the layout lacks it. 44 of the 45 clickable views forward to onViewClicked(View), and
 * imBackFinish alone forwards to onClick(). unbind must run at most once, and only on an instance
 * whose constructor finished; it nulls the activity's fields first, then detaches every listener
 * through the references kept here.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds two sets of references: the target activity, whose fields it fills, and its own View
 * handle for each clickable view. The second set exists so unbind can still reach those views and
 * clear their listeners after the activity's fields have been set to null.
 */
public class TvBoxMartchG6Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of construction until unbind, which uses null here as its
   * already-cleared marker, so a second unbind call throws instead of walking fields that are
   * already null.
   */
  public TvBoxMartchG6Activity target;

  /**
   * Declared as plain View rather than the concrete widget type because it is only used to attach
   * and later remove the click listener; the typed reference the activity works with is
   * target.rlSwitchPage1Button.
   */
  public View rlSwitchPage1Button;

  public View rlMenuPage1Button;

  public View rlHomePage1Button;

  public View rlVoiceAddButton;

  public View rlVoiceReduceButton;

  public View rlVoiceOffButton;

  public View rlBackButton;

  public View rlChannelAddButton;

  public View rlChannelReduceButton;

  public View rlPointTopButton;

  public View rlPointBottomButton;

  public View rlPointLeftButton;

  public View rlPointRightButton;

  /**
   * Kept as View here, but the activity's field for the same id is filled through a cast to
   * TextView, unlike the RelativeLayout buttons around it, so the layout element behind
   * rl_ok_button must be a TextView or a subclass of it.
   */
  public View rlOkButton;

  public View rl123Page1Button;

  public View rlMorePage1Button;

  public View rlSwitchPage2Button;

  public View rlMenuPage2Button;

  public View rlHomePage2Button;

  /**
   * The digit keys rl1Button through rl0Button all get the same onViewClicked handler with no
   * per-key data attached, so the activity can only tell them apart from the View it receives, for
   * example by its id.
   */
  public View rl1Button;

  public View rl2Button;

  public View rl3Button;

  public View rl4Button;

  public View rl5Button;

  public View rl6Button;

  public View rl7Button;

  public View rl8Button;

  public View rl9Button;

  public View rl0Button;

  public View rlHidePage2Button;

  public View rlMorePage2Button;

  public View rlRewindButton;

  public View rlPlayButton;

  public View rlFastForwardButton;

  public View rlVideoCassetteButton;

  public View rlPauseButton;

  public View rlStopButton;

  public View rlPreviousButton;

  public View rlNextButton;

  public View rl123Page3Button;

  public View rlHidePage3Button;

  /**
   * The three bottom-bar views (tvBottomLast, tvBottomEnsure, tvBottomNext) are cast to TextView
   * and, like the RelativeLayout buttons, report to onViewClicked.
   */
  public View tvBottomLast;

  public View tvBottomEnsure;

  public View tvBottomNext;

  /**
   * The only bound view whose clicks go to the activity's no-argument onClick() instead of
   * onViewClicked(View).
   */
  public View imBackFinish;

  /**
   * Every required lookup follows the same steps: find the view by id, cast it into the activity
   * field, keep the raw View here and attach a debounced listener. If a required id is missing or
   * has the wrong type, the library call throws IllegalStateException and construction stops
   * there. Fields assigned and listeners attached before that point stay in place, and no binding
   * object is returned that could later unbind them.
   */
  public TvBoxMartchG6Activity_ViewBinding(TvBoxMartchG6Activity target, View source) {
    // Assigned before any lookup so unbind finds the activity here. The anonymous listeners below
    // capture the parameter target, not this field, so clearing the field in unbind does not
    // silence them; only removing the listeners does.
    this.target = target;

    // One local is reused for every required lookup. Each block finishes with it before the next
    // lookup overwrites it, so no block depends on an earlier value.
    View view;
    // The description string is used only in the exception message when the id is absent from
    // source, naming both the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws with the given field
    // description if it isn't one, so a layout change to another widget type fails here at bind
    // time instead of on first use.
    target.rlSwitchPage1Button = Utils.castView(view, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button'", RelativeLayout.class);
    // The binding keeps its own reference because unbind nulls target.rlSwitchPage1Button before
    // removing listeners and could not reach the view through the activity any more.
    rlSwitchPage1Button = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach doClick, so
    // onViewClicked does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button' and method 'onViewClicked'");
    target.rlMenuPage1Button = Utils.castView(view, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button'", RelativeLayout.class);
    rlMenuPage1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page1_button, "field 'rlHomePage1Button' and method 'onViewClicked'");
    target.rlHomePage1Button = Utils.castView(view, R.id.rl_home_page1_button, "field 'rlHomePage1Button'", RelativeLayout.class);
    rlHomePage1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // An optional lookup returns null instead of throwing when the id is missing, so
    // target.page1Rl1 may be null and the activity must check it before use; no listener is
    // attached to it.
    target.page1Rl1 = Utils.findOptionalViewAsType(source, R.id.page1_rl_1, "field 'page1Rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_voice_add_button, "field 'rlVoiceAddButton' and method 'onViewClicked'");
    target.rlVoiceAddButton = Utils.castView(view, R.id.rl_voice_add_button, "field 'rlVoiceAddButton'", RelativeLayout.class);
    rlVoiceAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton' and method 'onViewClicked'");
    target.rlVoiceReduceButton = Utils.castView(view, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton'", RelativeLayout.class);
    rlVoiceReduceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_off_button, "field 'rlVoiceOffButton' and method 'onViewClicked'");
    target.rlVoiceOffButton = Utils.castView(view, R.id.rl_voice_off_button, "field 'rlVoiceOffButton'", RelativeLayout.class);
    rlVoiceOffButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_add_button, "field 'rlChannelAddButton' and method 'onViewClicked'");
    target.rlChannelAddButton = Utils.castView(view, R.id.rl_channel_add_button, "field 'rlChannelAddButton'", RelativeLayout.class);
    rlChannelAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton' and method 'onViewClicked'");
    target.rlChannelReduceButton = Utils.castView(view, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton'", RelativeLayout.class);
    rlChannelReduceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // Another optional container with the same null-when-absent rule; nothing in this binding
    // reads it after assignment.
    target.page1Rl2 = Utils.findOptionalViewAsType(source, R.id.page1_rl_2, "field 'page1Rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_point_top_button, "field 'rlPointTopButton' and method 'onViewClicked'");
    target.rlPointTopButton = Utils.castView(view, R.id.rl_point_top_button, "field 'rlPointTopButton'", RelativeLayout.class);
    rlPointTopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_bottom_button, "field 'rlPointBottomButton' and method 'onViewClicked'");
    target.rlPointBottomButton = Utils.castView(view, R.id.rl_point_bottom_button, "field 'rlPointBottomButton'", RelativeLayout.class);
    rlPointBottomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_left_button, "field 'rlPointLeftButton' and method 'onViewClicked'");
    target.rlPointLeftButton = Utils.castView(view, R.id.rl_point_left_button, "field 'rlPointLeftButton'", RelativeLayout.class);
    rlPointLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_right_button, "field 'rlPointRightButton' and method 'onViewClicked'");
    target.rlPointRightButton = Utils.castView(view, R.id.rl_point_right_button, "field 'rlPointRightButton'", RelativeLayout.class);
    rlPointRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ok_button, "field 'rlOkButton' and method 'onViewClicked'");
    // Same pattern as the buttons around it, but the cast is to TextView; a RelativeLayout at this
    // id would throw here.
    target.rlOkButton = Utils.castView(view, R.id.rl_ok_button, "field 'rlOkButton'", TextView.class);
    rlOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // Optional container that is left null when the layout has no page1_rl_3; the buttons that
    // follow are required either way, so the two checks are separate.
    target.page1Rl3 = Utils.findOptionalViewAsType(source, R.id.page1_rl_3, "field 'page1Rl3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_123_page1_button, "field 'rl123Page1Button' and method 'onViewClicked'");
    target.rl123Page1Button = Utils.castView(view, R.id.rl_123_page1_button, "field 'rl123Page1Button'", RelativeLayout.class);
    rl123Page1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page1_button, "field 'rlMorePage1Button' and method 'onViewClicked'");
    target.rlMorePage1Button = Utils.castView(view, R.id.rl_more_page1_button, "field 'rlMorePage1Button'", RelativeLayout.class);
    rlMorePage1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // rlTvPage1 is optional; rlTvPage2 and rlTvPage3 below follow the same rule, so each page
    // container may be null on its own.
    target.rlTvPage1 = Utils.findOptionalViewAsType(source, R.id.rl_tv_page1, "field 'rlTvPage1'", RelativeLayout.class);
    // Buttons for the second group of ids begin here; they are required just like the first group,
    // so the layout must hold all of them at once even if the activity shows only one group at a
    // time.
    view = Utils.findRequiredView(source, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button' and method 'onViewClicked'");
    target.rlSwitchPage2Button = Utils.castView(view, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button'", RelativeLayout.class);
    rlSwitchPage2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button' and method 'onViewClicked'");
    target.rlMenuPage2Button = Utils.castView(view, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button'", RelativeLayout.class);
    rlMenuPage2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page2_button, "field 'rlHomePage2Button' and method 'onViewClicked'");
    target.rlHomePage2Button = Utils.castView(view, R.id.rl_home_page2_button, "field 'rlHomePage2Button'", RelativeLayout.class);
    rlHomePage2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // Optional containers are interleaved with required buttons, but each lookup is independent of
    // the others, so their relative order only affects which missing required id is reported
    // first.
    target.page2Rl1 = Utils.findOptionalViewAsType(source, R.id.page2_rl_1, "field 'page2Rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_1_button, "field 'rl1Button' and method 'onViewClicked'");
    target.rl1Button = Utils.castView(view, R.id.rl_1_button, "field 'rl1Button'", RelativeLayout.class);
    rl1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2_button, "field 'rl2Button' and method 'onViewClicked'");
    target.rl2Button = Utils.castView(view, R.id.rl_2_button, "field 'rl2Button'", RelativeLayout.class);
    rl2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3_button, "field 'rl3Button' and method 'onViewClicked'");
    target.rl3Button = Utils.castView(view, R.id.rl_3_button, "field 'rl3Button'", RelativeLayout.class);
    rl3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    target.page2Rl2 = Utils.findOptionalViewAsType(source, R.id.page2_rl_2, "field 'page2Rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_4_button, "field 'rl4Button' and method 'onViewClicked'");
    target.rl4Button = Utils.castView(view, R.id.rl_4_button, "field 'rl4Button'", RelativeLayout.class);
    rl4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5_button, "field 'rl5Button' and method 'onViewClicked'");
    target.rl5Button = Utils.castView(view, R.id.rl_5_button, "field 'rl5Button'", RelativeLayout.class);
    rl5Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6_button, "field 'rl6Button' and method 'onViewClicked'");
    target.rl6Button = Utils.castView(view, R.id.rl_6_button, "field 'rl6Button'", RelativeLayout.class);
    rl6Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    target.page2Rl3 = Utils.findOptionalViewAsType(source, R.id.page2_rl_3, "field 'page2Rl3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_7_button, "field 'rl7Button' and method 'onViewClicked'");
    target.rl7Button = Utils.castView(view, R.id.rl_7_button, "field 'rl7Button'", RelativeLayout.class);
    rl7Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_8_button, "field 'rl8Button' and method 'onViewClicked'");
    target.rl8Button = Utils.castView(view, R.id.rl_8_button, "field 'rl8Button'", RelativeLayout.class);
    rl8Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_9_button, "field 'rl9Button' and method 'onViewClicked'");
    target.rl9Button = Utils.castView(view, R.id.rl_9_button, "field 'rl9Button'", RelativeLayout.class);
    rl9Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    target.page2Rl4 = Utils.findOptionalViewAsType(source, R.id.page2_rl_4, "field 'page2Rl4'", RelativeLayout.class);
    // rl0Button is looked up after the page2Rl4 container but is wired exactly like rl1Button
    // through rl9Button.
    view = Utils.findRequiredView(source, R.id.rl_0_button, "field 'rl0Button' and method 'onViewClicked'");
    target.rl0Button = Utils.castView(view, R.id.rl_0_button, "field 'rl0Button'", RelativeLayout.class);
    rl0Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_page2_button, "field 'rlHidePage2Button' and method 'onViewClicked'");
    target.rlHidePage2Button = Utils.castView(view, R.id.rl_hide_page2_button, "field 'rlHidePage2Button'", RelativeLayout.class);
    rlHidePage2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page2_button, "field 'rlMorePage2Button' and method 'onViewClicked'");
    target.rlMorePage2Button = Utils.castView(view, R.id.rl_more_page2_button, "field 'rlMorePage2Button'", RelativeLayout.class);
    rlMorePage2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // Optional lookup for the second page container; the value is null when absent, and unbind
    // sets it to null regardless.
    target.rlTvPage2 = Utils.findOptionalViewAsType(source, R.id.rl_tv_page2, "field 'rlTvPage2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_rewind_button, "field 'rlRewindButton' and method 'onViewClicked'");
    target.rlRewindButton = Utils.castView(view, R.id.rl_rewind_button, "field 'rlRewindButton'", RelativeLayout.class);
    rlRewindButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_button, "field 'rlPlayButton' and method 'onViewClicked'");
    target.rlPlayButton = Utils.castView(view, R.id.rl_play_button, "field 'rlPlayButton'", RelativeLayout.class);
    rlPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_forward_button, "field 'rlFastForwardButton' and method 'onViewClicked'");
    target.rlFastForwardButton = Utils.castView(view, R.id.rl_fast_forward_button, "field 'rlFastForwardButton'", RelativeLayout.class);
    rlFastForwardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // Start of the third group; its containers page3Rl1 through page3Rl4 are optional while its
    // buttons are required.
    target.page3Rl1 = Utils.findOptionalViewAsType(source, R.id.page3_rl_1, "field 'page3Rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton' and method 'onViewClicked'");
    target.rlVideoCassetteButton = Utils.castView(view, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton'", RelativeLayout.class);
    rlVideoCassetteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pause_button, "field 'rlPauseButton' and method 'onViewClicked'");
    target.rlPauseButton = Utils.castView(view, R.id.rl_pause_button, "field 'rlPauseButton'", RelativeLayout.class);
    rlPauseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_button, "field 'rlStopButton' and method 'onViewClicked'");
    target.rlStopButton = Utils.castView(view, R.id.rl_stop_button, "field 'rlStopButton'", RelativeLayout.class);
    rlStopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    target.page3Rl2 = Utils.findOptionalViewAsType(source, R.id.page3_rl_2, "field 'page3Rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_previous_button, "field 'rlPreviousButton' and method 'onViewClicked'");
    target.rlPreviousButton = Utils.castView(view, R.id.rl_previous_button, "field 'rlPreviousButton'", RelativeLayout.class);
    rlPreviousButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onViewClicked'");
    target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    rlNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    target.page3Rl3 = Utils.findOptionalViewAsType(source, R.id.page3_rl_3, "field 'page3Rl3'", RelativeLayout.class);
    // The RecyclerView is only looked up here, with no adapter or layout manager attached, so any
    // setup of it must happen in the activity after binding and must allow for null.
    target.recycle = Utils.findOptionalViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_123_page3_button, "field 'rl123Page3Button' and method 'onViewClicked'");
    target.rl123Page3Button = Utils.castView(view, R.id.rl_123_page3_button, "field 'rl123Page3Button'", RelativeLayout.class);
    rl123Page3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_page3_button, "field 'rlHidePage3Button' and method 'onViewClicked'");
    target.rlHidePage3Button = Utils.castView(view, R.id.rl_hide_page3_button, "field 'rlHidePage3Button'", RelativeLayout.class);
    rlHidePage3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    target.page3Rl4 = Utils.findOptionalViewAsType(source, R.id.page3_rl_4, "field 'page3Rl4'", RelativeLayout.class);
    target.rlTvPage3 = Utils.findOptionalViewAsType(source, R.id.rl_tv_page3, "field 'rlTvPage3'", RelativeLayout.class);
    // tvBottomTitle is optional and not clickable, unlike the three bottom TextViews that follow,
    // which are required and forward clicks.
    target.tvBottomTitle = Utils.findOptionalViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", TextView.class);
    // If any of the three bottom TextViews is missing, construction throws here, after every
    // earlier button has already been wired.
    view = Utils.findRequiredView(source, R.id.tv_bottom_last, "field 'tvBottomLast' and method 'onViewClicked'");
    target.tvBottomLast = Utils.castView(view, R.id.tv_bottom_last, "field 'tvBottomLast'", TextView.class);
    tvBottomLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_ensure, "field 'tvBottomEnsure' and method 'onViewClicked'");
    target.tvBottomEnsure = Utils.castView(view, R.id.tv_bottom_ensure, "field 'tvBottomEnsure'", TextView.class);
    tvBottomEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_next, "field 'tvBottomNext' and method 'onViewClicked'");
    target.tvBottomNext = Utils.castView(view, R.id.tv_bottom_next, "field 'tvBottomNext'", TextView.class);
    tvBottomNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onViewClicked(v);
      }
    });
    // Both bottom containers are optional; the activity may find either, both or neither present
    // depending on the layout it inflates.
    target.llBottomMatch = Utils.findOptionalViewAsType(source, R.id.ll_bottom_match, "field 'llBottomMatch'", LinearLayout.class);
    target.rlBottomMatchG6 = Utils.findOptionalViewAsType(source, R.id.rl_bottom_match_g6, "field 'rlBottomMatchG6'", RelativeLayout.class);
    // The description names method 'onClick', matching the different handler attached below, so a
    // missing im_back_finish is reported against onClick and not onViewClicked.
    view = Utils.findRequiredView(source, R.id.im_back_finish, "field 'imBackFinish' and method 'onClick'");
    target.imBackFinish = Utils.castView(view, R.id.im_back_finish, "field 'imBackFinish'", ImageView.class);
    imBackFinish = view;
    // Same debouncing wrapper as the other views, but it calls onClick() with no argument, so that
    // handler gets no View and cannot check which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) { target.onClick();
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first it nulls all 63 activity fields, then it removes
   * the 45 listeners and drops this binding's own view references. Calling it a second time throws
   * IllegalStateException instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the activity's fields are
    // still reachable through the local.
    TvBoxMartchG6Activity target = this.target;
    // Guard against a repeat call: after the first unbind this.target is null, so the method
    // throws instead of calling setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so this binding no longer refers to the activity after
    // unbind, whether or not any later step runs.
    this.target = null;

    // Clears both the required fields and the optional ones, whatever value the constructor left
    // in them, so the activity sees null for every bound view afterwards.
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

    // Listeners are removed through the binding's own View references because the activity's
    // fields are already null. Removing them drops each anonymous listener and, with it, the
    // captured reference to the activity.
    rlSwitchPage1Button.setOnClickListener(null);
    rlSwitchPage1Button = null;
    rlMenuPage1Button.setOnClickListener(null);
    rlMenuPage1Button = null;
    rlHomePage1Button.setOnClickListener(null);
    rlHomePage1Button = null;
    rlVoiceAddButton.setOnClickListener(null);
    rlVoiceAddButton = null;
    rlVoiceReduceButton.setOnClickListener(null);
    rlVoiceReduceButton = null;
    rlVoiceOffButton.setOnClickListener(null);
    rlVoiceOffButton = null;
    rlBackButton.setOnClickListener(null);
    rlBackButton = null;
    rlChannelAddButton.setOnClickListener(null);
    rlChannelAddButton = null;
    rlChannelReduceButton.setOnClickListener(null);
    rlChannelReduceButton = null;
    rlPointTopButton.setOnClickListener(null);
    rlPointTopButton = null;
    rlPointBottomButton.setOnClickListener(null);
    rlPointBottomButton = null;
    rlPointLeftButton.setOnClickListener(null);
    rlPointLeftButton = null;
    rlPointRightButton.setOnClickListener(null);
    rlPointRightButton = null;
    rlOkButton.setOnClickListener(null);
    rlOkButton = null;
    rl123Page1Button.setOnClickListener(null);
    rl123Page1Button = null;
    rlMorePage1Button.setOnClickListener(null);
    rlMorePage1Button = null;
    rlSwitchPage2Button.setOnClickListener(null);
    rlSwitchPage2Button = null;
    rlMenuPage2Button.setOnClickListener(null);
    rlMenuPage2Button = null;
    rlHomePage2Button.setOnClickListener(null);
    rlHomePage2Button = null;
    rl1Button.setOnClickListener(null);
    rl1Button = null;
    rl2Button.setOnClickListener(null);
    rl2Button = null;
    rl3Button.setOnClickListener(null);
    rl3Button = null;
    rl4Button.setOnClickListener(null);
    rl4Button = null;
    rl5Button.setOnClickListener(null);
    rl5Button = null;
    rl6Button.setOnClickListener(null);
    rl6Button = null;
    rl7Button.setOnClickListener(null);
    rl7Button = null;
    rl8Button.setOnClickListener(null);
    rl8Button = null;
    rl9Button.setOnClickListener(null);
    rl9Button = null;
    rl0Button.setOnClickListener(null);
    rl0Button = null;
    rlHidePage2Button.setOnClickListener(null);
    rlHidePage2Button = null;
    rlMorePage2Button.setOnClickListener(null);
    rlMorePage2Button = null;
    rlRewindButton.setOnClickListener(null);
    rlRewindButton = null;
    rlPlayButton.setOnClickListener(null);
    rlPlayButton = null;
    rlFastForwardButton.setOnClickListener(null);
    rlFastForwardButton = null;
    rlVideoCassetteButton.setOnClickListener(null);
    rlVideoCassetteButton = null;
    rlPauseButton.setOnClickListener(null);
    rlPauseButton = null;
    rlStopButton.setOnClickListener(null);
    rlStopButton = null;
    rlPreviousButton.setOnClickListener(null);
    rlPreviousButton = null;
    rlNextButton.setOnClickListener(null);
    rlNextButton = null;
    rl123Page3Button.setOnClickListener(null);
    rl123Page3Button = null;
    rlHidePage3Button.setOnClickListener(null);
    rlHidePage3Button = null;
    tvBottomLast.setOnClickListener(null);
    tvBottomLast = null;
    tvBottomEnsure.setOnClickListener(null);
    tvBottomEnsure = null;
    tvBottomNext.setOnClickListener(null);
    tvBottomNext = null;
    // The back image is detached last, matching its place at the end of the constructor; the order
    // of removals doesn't matter, since each one touches only its own view.
    imBackFinish.setOnClickListener(null);
    imBackFinish = null;
  }
}
