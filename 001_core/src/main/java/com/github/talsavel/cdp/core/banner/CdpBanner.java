/*
 * Lets callers replace the inherited banner title with their own text.
 */
package com.github.talsavel.cdp.core.banner;

/**
 * <p>
 * CDP Banner
 * </p>
 */
public class CdpBanner extends AbstractCdpBanner {

    private String banner;

    public CdpBanner(String banner) {
        this.banner = banner;
    }

    @Override
    protected String getTitle() {
        // Null or empty text keeps the parent's title.
        return (banner == null || banner.equals("")) ?
                super.getTitle() : banner;
    }
}
