/*
 * Opens the phone registration screen from the launcher and follows both clickable spans in its
 * privacy text. Each link must open WebActivity with the matching title and load its own page.
 */
package com.altabex.txlianlian.user;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.WebActivity;
import com.altabex.txlianlian.activity.user.RegisterByPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The privacy and terms links open WebActivity with their title and page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        World.reset();
    }

    @Test
    public void theRegisterScreensTermsLinksOpenTheirPages() {
        RegisterByPhoneActivity register = Flow.tap(Flow.launcher(), R.id.tvRegister, RegisterByPhoneActivity.class);
        // getSpans over the whole text collects the links, expected in this order: privacy policy
        // first, then the service agreement.
        ClickableSpan[] links = ((Spanned) register.tvPrivacyPolicy.getText()).getSpans(0, register.tvPrivacyPolicy.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        Screen.idle(1000); // past ClickUtils' fast-click guard
        links[0].onClick(register.tvPrivacyPolicy);
        WebActivity page = Flow.open(WebActivity.class);
        assertEquals(register.getString(R.string.title_privacy_policy), page.tvTitle.getText().toString());
        assertEquals("https://docs.example/clause/terms.html", shadowOf(page.webView).getLastLoadedUrl());

        // Idling again is needed before the second link, otherwise the same fast-click guard would
        // drop that click.
        Screen.idle(1000);
        links[1].onClick(register.tvPrivacyPolicy);
        page = Flow.open(WebActivity.class);
        assertEquals(register.getString(R.string.title_service_agreement), page.tvTitle.getText().toString());
        assertEquals("https://docs.example/clause/terms_SA.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
