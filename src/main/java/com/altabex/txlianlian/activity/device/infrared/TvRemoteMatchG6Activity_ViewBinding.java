/*
 * Connects an activity's layout to the activity: the constructor looks up the title and bottom
 * text views and stores them in the activity's fields. It then attaches a debounced click listener
 * to every remote-control button, plus the three bottom text views. Each of those listeners
 * forwards to the activity's onViewClicked(View), except the back image, which calls onClick().
 * The binding keeps its own reference to each clickable view and to the activity, and unbind uses
 * them to clear the activity's fields and detach every listener. Call unbind at most once per
 * binding, because a second call throws.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

/**
 * Implements the Butter Knife Unbinder contract, so whoever creates this binding holds the
 * returned object and calls unbind when the views should be released.
 */
public class TvRemoteMatchG6Activity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind reads it, throws if it is already null, and nulls it
   * before clearing anything else.
   */
  public TvRemoteMatchG6Activity target;

  /**
   * Kept apart from target.tvBottomEnsure because unbind nulls the activity's field but still
   * needs the view to remove its listener; the same holds for the next two fields.
   */
  public View tvBottomEnsureView;

  public View tvBottomNextView;

  public View tvBottomLastView;

  /**
   * This and the following view fields hold buttons that have a click binding but no field on the
   * activity, so these references are the only way unbind can reach them to detach their
   * listeners.
   */
  public View view2131297096;

  public View view2131297036;

  public View view2131297023;

  public View view2131297122;

  public View view2131297124;

  public View view2131297123;

  public View view2131296973;

  public View view2131296989;

  public View view2131296990;

  public View view2131297063;

  public View view2131297060;

  public View view2131297061;

  public View view2131297062;

  public View view2131297050;

  public View view2131296949;

  public View view2131297043;

  public View view2131297097;

  public View view2131297037;

  public View view2131297024;

  public View view2131296951;

  public View view2131296952;

  public View view2131296953;

  public View view2131296954;

  public View view2131296955;

  public View view2131296956;

  public View view2131296957;

  public View view2131296958;

  public View view2131296959;

  public View view2131296948;

  public View view2131297020;

  public View view2131297044;

  public View view2131297064;

  public View view2131297047;

  public View view2131297071;

  public View view2131297058;

  public View view2131297010;

  public View view2131297120;

  public View view2131297055;

  public View view2131297092;

  public View view2131296950;

  public View view2131297021;

  public View view2131296548;

  /**
   * Every lookup here is "required": Butter Knife's Utils throws IllegalStateException when an ID
   * is missing from source, so the layout must contain all of these IDs. A failure partway through
   * leaves the activity with only the fields assigned before it.
   */
  public TvRemoteMatchG6Activity_ViewBinding(final TvRemoteMatchG6Activity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call; the view gets no listener, so no separate reference is kept for
    // unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string names both the field and the handler method and only appears in the
    // exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_bottom_ensure, "field 'tvBottomEnsure' and method 'onViewClicked'");
    // castView re-checks the already-found view against TextView and throws with the given
    // description if the type differs, before the activity field is assigned.
    target.tvBottomEnsure = Utils.castView(view, R.id.tv_bottom_ensure, "field 'tvBottomEnsure'", TextView.class);
    tvBottomEnsureView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous dispatched click has
    // been released, which guards against double taps sending the same command twice. The view v
    // is passed on so onViewClicked can branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Reads target captured at construction, not this.target, so the call still reaches the
        // activity even after unbind nulls the binding's field, as long as the listener is still
        // attached.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_next, "field 'tvBottomNext' and method 'onViewClicked'");
    target.tvBottomNext = Utils.castView(view, R.id.tv_bottom_next, "field 'tvBottomNext'", TextView.class);
    tvBottomNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view: it gets a field on the activity but no click binding, so unbind only
    // nulls that field.
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_last, "field 'tvBottomLast' and method 'onViewClicked'");
    target.tvBottomLast = Utils.castView(view, R.id.tv_bottom_last, "field 'tvBottomLast'", TextView.class);
    tvBottomLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the button views exist only as click sources; each is stored in a numbered
    // field and forwarded to the same onViewClicked handler as the bottom text views.
    view = Utils.findRequiredView(source, R.id.power, "method 'onViewClicked'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Page-1 and page-2 variants of the menu and home buttons are separate views with separate
    // IDs, so onViewClicked must handle both IDs if they should act alike.
    view = Utils.findRequiredView(source, R.id.rl_menu_page1_button, "method 'onViewClicked'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page1_button, "method 'onViewClicked'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The volume and channel controls use different ID naming (vol_add versus
    // rl_voice_reduce_button), so a handler switching on IDs has to match these exact names.
    view = Utils.findRequiredView(source, R.id.vol_add, "method 'onViewClicked'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_reduce_button, "method 'onViewClicked'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_off_button, "method 'onViewClicked'");
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ch_add, "method 'onViewClicked'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_reduce_button, "method 'onViewClicked'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four direction buttons and ok share the handler as well; their behaviour is decided
    // solely by which ID onViewClicked receives.
    view = Utils.findRequiredView(source, R.id.rl_point_top_button, "method 'onViewClicked'");
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_bottom_button, "method 'onViewClicked'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_left_button, "method 'onViewClicked'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_right_button, "method 'onViewClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The 123 and more buttons on page 1, and their page-2 and page-3 counterparts further down,
    // are each bound individually, so every one of them must exist in the layout even if only one
    // page is visible.
    view = Utils.findRequiredView(source, R.id.rl_123_page1_button, "method 'onViewClicked'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page1_button, "method 'onViewClicked'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_page2_button, "method 'onViewClicked'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_page2_button, "method 'onViewClicked'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page2_button, "method 'onViewClicked'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The digit buttons 1 through 9 and then 0 are bound in that order; the binding order has no
    // effect on behaviour, only on which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.rl_1_button, "method 'onViewClicked'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2_button, "method 'onViewClicked'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3_button, "method 'onViewClicked'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4_button, "method 'onViewClicked'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5_button, "method 'onViewClicked'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6_button, "method 'onViewClicked'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_7_button, "method 'onViewClicked'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_8_button, "method 'onViewClicked'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_9_button, "method 'onViewClicked'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_0_button, "method 'onViewClicked'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_page2_button, "method 'onViewClicked'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page2_button, "method 'onViewClicked'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The playback controls below (previous, next, rewind, play, fast forward, recording, pause,
    // stop) follow the same pattern, so adding a new button means adding a field, a lookup and
    // listener here, and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.rl_previous_button, "method 'onViewClicked'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_button, "method 'onViewClicked'");
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rewind_button, "method 'onViewClicked'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_button, "method 'onViewClicked'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_forward_button, "method 'onViewClicked'");
    view2131297010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_cassette_button, "method 'onViewClicked'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pause_button, "method 'onViewClicked'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_button, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_123_page3_button, "method 'onViewClicked'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_page3_button, "method 'onViewClicked'");
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image is bound to a different method, onClick(), which takes no argument, so that
    // handler cannot see which view was tapped.
    view = Utils.findRequiredView(source, R.id.im_back_finish, "method 'onClick'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced like the other listeners, so a rapid second tap on back is dropped rather than
        // invoking onClick again.
        target.onClick();
      }
    });
  }

  /**
   * Clears state in a fixed order: mark the binding as released first, then null the activity's
   * view fields, then detach and drop each held view, leaving neither side referencing the other.
   */
  @Override
  public void unbind() {
    TvRemoteMatchG6Activity target = this.target;
    // A second call, or a call after a failed earlier unbind, fails here because target was nulled
    // on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the cleanup steps means that if a later step throws, the binding still counts
    // as unbound and will not be retried.
    this.target = null;

    // Only the five views that were assigned into the activity are cleared on it; the button-only
    // views never had activity fields.
    target.tvTitle = null;
    target.tvBottomEnsure = null;
    target.tvBottomNext = null;
    target.tvBottomTitle = null;
    target.tvBottomLast = null;

    // Setting the listener to null removes the anonymous listener, which captured target, so the
    // view hierarchy no longer holds a path back to the activity through it.
    tvBottomEnsureView.setOnClickListener(null);
    tvBottomEnsureView = null;
    tvBottomNextView.setOnClickListener(null);
    tvBottomNextView = null;
    tvBottomLastView.setOnClickListener(null);
    tvBottomLastView = null;
    // Each numbered field is detached and then nulled in the same way; a field missing from this
    // list would keep its listener and its reference to the activity after unbind.
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    // The back image, bound last in the constructor, is also released last; after this line the
    // binding holds no views and no activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
