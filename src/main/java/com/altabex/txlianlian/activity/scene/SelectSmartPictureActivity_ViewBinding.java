/*
 * Binds the picture-selection screen: the toolbar, eight cards and eight image views go onto the
 * activity's fields, and each card also gets a click listener that forwards to the activity's
 * onClick. The card views are kept in fields of their own so unbind can remove those listeners
 * again. Construction must happen once against the inflated root, and unbind at most once
 * afterwards.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

/**
 * SelectSmartPictureActivity的ViewBinding
 */
public class SelectSmartPictureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as spent.
   */
  public SelectSmartPictureActivity target;

  /**
   * Kept apart from target.cvScene1 because unbind nulls the activity field before it detaches the
   * listener, and still needs the view at that point.
   */
  public View cvScene1View;

  public View cvScene2View;

  public View cvScene3View;

  public View cvScene4View;

  public View cvScene5View;

  public View cvScene6View;

  public View cvScene7View;

  public View cvScene8View;

  /**
   * Each card is found as a plain View, cast for the field, kept for unbind and given a listener,
   * so one lookup serves all three; a missing id or a view that is not a CardView throws here.
   */
  public SelectSmartPictureActivity_ViewBinding(final SelectSmartPictureActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene1, "field 'cvScene1' and method 'onClick'");
    target.cvScene1 = butterknife.internal.Utils.castView(view, R.id.cv_scene1, "field 'cvScene1'", CardView.class);
    cvScene1View = view;
    // Butter Knife's debouncing listener ignores a click that comes while an earlier click from
    // any of its listeners is still pending, so a fast second tap, on this or another card, is
    // dropped until clicks are re-enabled on the main thread.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so while it stays attached to the card it keeps
        // the activity reachable.
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene2, "field 'cvScene2' and method 'onClick'");
    target.cvScene2 = butterknife.internal.Utils.castView(view, R.id.cv_scene2, "field 'cvScene2'", CardView.class);
    cvScene2View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene3, "field 'cvScene3' and method 'onClick'");
    target.cvScene3 = butterknife.internal.Utils.castView(view, R.id.cv_scene3, "field 'cvScene3'", CardView.class);
    cvScene3View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene4, "field 'cvScene4' and method 'onClick'");
    target.cvScene4 = butterknife.internal.Utils.castView(view, R.id.cv_scene4, "field 'cvScene4'", CardView.class);
    cvScene4View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene5, "field 'cvScene5' and method 'onClick'");
    target.cvScene5 = butterknife.internal.Utils.castView(view, R.id.cv_scene5, "field 'cvScene5'", CardView.class);
    cvScene5View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene6, "field 'cvScene6' and method 'onClick'");
    target.cvScene6 = butterknife.internal.Utils.castView(view, R.id.cv_scene6, "field 'cvScene6'", CardView.class);
    cvScene6View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene7, "field 'cvScene7' and method 'onClick'");
    target.cvScene7 = butterknife.internal.Utils.castView(view, R.id.cv_scene7, "field 'cvScene7'", CardView.class);
    cvScene7View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv_scene8, "field 'cvScene8' and method 'onClick'");
    target.cvScene8 = butterknife.internal.Utils.castView(view, R.id.cv_scene8, "field 'cvScene8'", CardView.class);
    cvScene8View = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image views are only bound as fields; no click handling is attached to them here.
    target.ivScene1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene1, "field 'ivScene1'", ImageView.class);
    target.ivScene2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene2, "field 'ivScene2'", ImageView.class);
    target.ivScene3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene3, "field 'ivScene3'", ImageView.class);
    target.ivScene4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene4, "field 'ivScene4'", ImageView.class);
    target.ivScene5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene5, "field 'ivScene5'", ImageView.class);
    target.ivScene6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene6, "field 'ivScene6'", ImageView.class);
    target.ivScene7 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene7, "field 'ivScene7'", ImageView.class);
    target.ivScene8 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_scene8, "field 'ivScene8'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Same once-only guard as the other bindings: a second call throws.
    SelectSmartPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields first and listeners second works because the listeners are reached through
    // the binding's own view fields, not through target.
    target.toolbar = null;
    target.cvScene1 = null;
    target.cvScene2 = null;
    target.cvScene3 = null;
    target.cvScene4 = null;
    target.cvScene5 = null;
    target.cvScene6 = null;
    target.cvScene7 = null;
    target.cvScene8 = null;
    target.ivScene1 = null;
    target.ivScene2 = null;
    target.ivScene3 = null;
    target.ivScene4 = null;
    target.ivScene5 = null;
    target.ivScene6 = null;
    target.ivScene7 = null;
    target.ivScene8 = null;

    // Removing each listener breaks the chain from view to listener to activity, so views that
    // outlive the activity no longer hold it; nulling the field then lets the binding drop the
    // view as well.
    cvScene1View.setOnClickListener(null);
    cvScene1View = null;
    cvScene2View.setOnClickListener(null);
    cvScene2View = null;
    cvScene3View.setOnClickListener(null);
    cvScene3View = null;
    cvScene4View.setOnClickListener(null);
    cvScene4View = null;
    cvScene5View.setOnClickListener(null);
    cvScene5View = null;
    cvScene6View.setOnClickListener(null);
    cvScene6View = null;
    cvScene7View.setOnClickListener(null);
    cvScene7View = null;
    cvScene8View.setOnClickListener(null);
    cvScene8View = null;
  }
}
