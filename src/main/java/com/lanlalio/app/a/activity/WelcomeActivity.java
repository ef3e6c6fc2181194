/*
 * Configures the first-run intro screens shown by the welcome library's activity. There are seven
 * pages, a title page followed by six image-and-text pages, with bold Roboto for titles and
 * headers, swipe-to-dismiss, and only a page indicator at the bottom.
 */
package com.lanlalio.app.a.activity;

import com.lanlalio.app.a.R;
import com.stephentuso.welcome.BasicPage;
import com.stephentuso.welcome.TitlePage;
import com.stephentuso.welcome.WelcomeConfiguration;

public class WelcomeActivity extends com.stephentuso.welcome.WelcomeActivity {

    /**
     * Pages appear in the order of the builder calls, so the page5 strings come before page4, and
     * the back button does not step between pages.
     */
    @Override
    protected WelcomeConfiguration configuration() {
        return new WelcomeConfiguration.Builder(this)
                .swipeToDismiss(true)
                .backButtonNavigatesPages(false)
                .defaultTitleTypefacePath("Roboto-Bold.ttf")
                .defaultHeaderTypefacePath("Roboto-Bold.ttf")
                .bottomLayout(WelcomeConfiguration.BottomLayout.INDICATOR_ONLY)
                .page(new TitlePage(R.drawable.ic_welcome_1, getString(R.string.welcome_page1_head)))
                .page(new BasicPage(R.drawable.ic_welcome_2, getString(R.string.welcome_page2_head), getString(R.string.welcome_page2_body)))
                .page(new BasicPage(R.drawable.ic_welcome_3, getString(R.string.welcome_page3_head), getString(R.string.welcome_page3_body)))
                .page(new BasicPage(R.drawable.ic_welcome_5, getString(R.string.welcome_page5_head), getString(R.string.welcome_page5_body)))
                .page(new BasicPage(R.drawable.ic_welcome_4, getString(R.string.welcome_page4_head), getString(R.string.welcome_page4_body)))
                .page(new BasicPage(R.drawable.ic_welcome_6, getString(R.string.welcome_page6_head), getString(R.string.welcome_page6_body)))
                .page(new BasicPage(R.drawable.ic_welcome_7, getString(R.string.welcome_page7_head), getString(R.string.welcome_page7_body)))
                .build();
    }
}
