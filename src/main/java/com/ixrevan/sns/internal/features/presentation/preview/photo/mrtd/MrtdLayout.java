/*
 * Drives the MRTD scan screen's views: the intro animation, title, hint and action link, the
 * reading title, subtitle and progress bar, and the result icon, title and subtitle. Each view
 * sits behind a ViewDelegate made by bindView and is read with its entry in $$delegatedProperties,
 * and every read is null-checked. onBind colors the intro animation and starts an ObserveBlock in
 * the fragment's view lifecycle scope. The static helpers put loaded strings into the animation's
 * text layers and turn a click on the intro link into a call of onIntroAction.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.reflect.KProperty;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.PropertyReferences;
import com.ixrevan.sns.internal.core.common.LinkClicks;
import com.ixrevan.sns.internal.core.common.LottieTexts;
import com.ixrevan.sns.internal.core.common.MarkdownText;
import com.ixrevan.sns.internal.core.presentation.common.LayoutStateHandler;
import com.ixrevan.sns.internal.core.presentation.common.ObserveBlock;
import com.ixrevan.sns.internal.core.presentation.common.ViewDelegate;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MrtdLayout extends LayoutStateHandler {
   /**
    * Indexes are fixed: 0 introAnimation, 1 introTitle, 2 introHint, 3 introAction, 4
    * readingTitle, 5 readingSubtitle, 6 readingProgress, 7 resultIcon, 8 resultTitle and 9
    * resultSubtitle. Each getValue call passes the entry at its field's index, so adding or moving
    * an entry means updating those reads.
    */
   public static final KProperty[] $$delegatedProperties = {
      PropertyReferences.create(MrtdLayout.class, "introAnimation",
         "getIntroAnimation()Lcom/airbnb/lottie/LottieAnimationView;", 0),
      PropertyReferences.create(MrtdLayout.class, "introTitle",
         "getIntroTitle()Landroid/widget/TextView;", 0),
      PropertyReferences.create(MrtdLayout.class, "introHint",
         "getIntroHint()Landroid/widget/TextView;", 0),
      PropertyReferences.create(MrtdLayout.class, "introAction",
         "getIntroAction()Landroid/widget/TextView;", 0),
      PropertyReferences.create(MrtdLayout.class, "readingTitle",
         "getReadingTitle()Landroid/widget/TextView;", 0),
      PropertyReferences.create(MrtdLayout.class, "readingSubtitle",
         "getReadingSubtitle()Landroid/widget/TextView;", 0),
      PropertyReferences.create(MrtdLayout.class, "readingProgress",
         "getReadingProgress()Lcom/ixrevan/sns/core/widget/SNSHorizontalProgressBarView;", 0),
      PropertyReferences.create(MrtdLayout.class, "resultIcon",
         "getResultIcon()Landroid/widget/ImageView;", 0),
      PropertyReferences.create(MrtdLayout.class, "resultTitle",
         "getResultTitle()Landroid/widget/TextView;", 0),
      PropertyReferences.create(MrtdLayout.class, "resultSubtitle",
         "getResultSubtitle()Landroid/widget/TextView;", 0)};
   /**
    * Invoked through onIntroActionClick when the intro action link is clicked; the link's URL is
    * not passed on.
    */
   public final Function0 onIntroAction;
   public final Function0 onPhoneSensor;
   /**
    * Constant name returned by getTag.
    */
   public final String tag;
   public final ViewDelegate introAnimation$delegate;
   public final ViewDelegate introTitle$delegate;
   public final ViewDelegate introHint$delegate;
   public final ViewDelegate introAction$delegate;
   public final ViewDelegate readingTitle$delegate;
   public final ViewDelegate readingSubtitle$delegate;
   public final ViewDelegate readingProgress$delegate;
   public final ViewDelegate resultIcon$delegate;
   public final ViewDelegate resultTitle$delegate;
   public final ViewDelegate resultSubtitle$delegate;

   /**
    * The handler supplies the fragment, which is used later for the view lifecycle scope and the
    * context, and is itself passed to the base class. Each bindView call only creates a delegate
    * for an id; the view comes from getValue, and callers treat that result as possibly null.
    */
   public MrtdLayout(MrtdLayoutHandler handler, Function0 onIntroAction, Function0 onPhoneSensor) {
      super(handler.fragment, handler);
      this.onIntroAction = onIntroAction;
      this.onPhoneSensor = onPhoneSensor;
      this.tag = "MrtdLayoutStateHandler";
      this.introAnimation$delegate = this.bindView(R.id.sns_intro_animation);
      this.introTitle$delegate = this.bindView(R.id.sns_intro_title);
      this.introHint$delegate = this.bindView(R.id.sns_intro_hint);
      this.introAction$delegate = this.bindView(R.id.sns_intro_action);
      this.readingTitle$delegate = this.bindView(R.id.sns_reading_title);
      this.readingSubtitle$delegate = this.bindView(R.id.sns_reading_subtitle);
      this.readingProgress$delegate = this.bindView(R.id.sns_reading_progress);
      // The result icon binds the sns_result_status id, not an id named after the icon.
      this.resultIcon$delegate = this.bindView(R.id.sns_result_status);
      this.resultTitle$delegate = this.bindView(R.id.sns_result_title);
      this.resultSubtitle$delegate = this.bindView(R.id.sns_result_subtitle);
   }

   /**
    * Writes the two localized descriptions into the intro animation's text layers named Chip area
    * and Phone sensor. With no animation view, no string is read. A null string leaves its layer
    * untouched, so one missing key does not block the other.
    */
   public static final Unit applyAnimationDescriptions(MrtdLayout layout, StringResources strings) {
      LottieAnimationView animation = (LottieAnimationView)layout.introAnimation$delegate.getValue(layout, $$delegatedProperties[0]);
      if (animation != null) {
         String chip = strings.getString("sns_mrtdscan2_animation_chip");
         String phone = strings.getString("sns_mrtdscan2_animation_phone");
         if (chip != null) {
            LottieTexts.setLayerText(animation, "Chip area", chip);
         }
         if (phone != null) {
            LottieTexts.setLayerText(animation, "Phone sensor", phone);
         }
      }
      return Unit.INSTANCE;
   }

   @Override
   public final String getTag() {
      return this.tag;
   }

   @Override
   public final void onBind() {
      // Theme colors are applied on every bind, before any strings arrive.
      LottieAnimationView animation = (LottieAnimationView)this.introAnimation$delegate.getValue(this, $$delegatedProperties[0]);
      if (animation != null) {
         MrtdAnimationTheme.applyThemeColors(animation);
      }

      // The handler with index 0 goes to the ObserveBlock along with this layout; the same class
      // with index 1 handles link clicks below. The launch uses the view lifecycle owner's scope,
      // so the observer is cancelled when the fragment's view is destroyed rather than living as
      // long as the fragment.
      DynamicStateHandler onStrings = new DynamicStateHandler(this, 0);
      // Start observing in the view's lifecycle scope
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveBlock(this, onStrings, null));
   }

   /**
    * Uses the same delegate read as the other views, at index 7, and may return null.
    */
   public final ImageView getResultIcon2() {
      return (ImageView)this.resultIcon$delegate.getValue(this, $$delegatedProperties[7]);
   }

   /**
    * Fills the intro section from one state, skipping any view whose delegate yields null. A null
    * bodyMarkdown clears the hint. Any other body is rendered as markdown with the fragment's
    * context, and requireContext throws if the fragment is not attached.
    */
   public final void bindState(MrtdIntroState introState) {
      TextView titleView = (TextView)this.introTitle$delegate.getValue(this, $$delegatedProperties[1]);
      if (titleView != null) {
         titleView.setText(introState.title);
      }

      TextView textView = (TextView)this.introHint$delegate.getValue(this, $$delegatedProperties[2]);
      if (textView != null) {
         CharSequence body = introState.bodyMarkdown;
         textView.setText(body != null ? MarkdownText.render(body, this.fragment.requireContext()) : null);
      }

      // A non-null actionMore turns the action view into a single link; a null value hides it.
      final CharSequence more = introState.actionMore;
      if (more != null) {
         TextView actionView = (TextView)this.introAction$delegate.getValue(this, $$delegatedProperties[3]);
         if (actionView != null) {
            // Highlight color 0 is transparent, so pressing the link shows no tinted background.
            actionView.setHighlightColor(0);
         }

         // Read again through the same delegate; the earlier read only set the highlight color.
         TextView intro = (TextView)this.introAction$delegate.getValue(this, $$delegatedProperties[3]);
         if (intro != null) {
            DynamicStateHandler onLinkClick = new DynamicStateHandler(this, 1);
            SpannableString spannable = new SpannableString(more);
            // The span covers the whole text and uses that same
            // text as its URL.
            spannable.setSpan(new URLSpan(more.toString()), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            intro.setText(spannable);
            // An action hidden by an earlier state shows again.
            intro.setVisibility(View.VISIBLE);
            // The index 1 handler receives the link clicks from this view.
            LinkClicks.setOnLinkClickListener(intro, onLinkClick);
         }
      } else {
         TextView intro = (TextView)this.introAction$delegate.getValue(this, $$delegatedProperties[3]);
         if (intro != null) {
            // The hidden action takes no layout space.
            intro.setVisibility(View.GONE);
         }
      }
   }

   /** The loaded strings, as the layout's strings callback hands them: the animation's descriptions. */
   public static final Unit applyStrings(MrtdLayout layout, StringResources strings) {
      return applyAnimationDescriptions(layout, strings);
   }

   /** The intro link's text, as the link callback hands it: the intro's action. */
   public static final Unit applyText(MrtdLayout layout, String url) {
      return onIntroActionClick(layout, url);
   }

   /**
    * The url argument is ignored, so every link click ends in the same onIntroAction call whatever
    * the text is.
    */
   public static final Unit onIntroActionClick(MrtdLayout layout, String url) {
      layout.onIntroAction.invoke();
      return Unit.INSTANCE;
   }
}
