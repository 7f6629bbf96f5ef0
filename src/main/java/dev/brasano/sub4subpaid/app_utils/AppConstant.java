/*
 * Defines the campaign kinds as an enum whose string value is compared with a campaign's type
 * code, as ResumeApplicationService.screenOf does when it picks the screen to open.
 */
package dev.brasano.sub4subpaid.app_utils;

/**
 * The app's constants.
 */
public final class AppConstant {
    /**
     * The kinds of campaign; value is the server's code of the kind.
     */
    public enum CampaignType {
        SUBSCRIBE("1"),
        VIEW_AND_LIKE("2"),
        VIEW("3"),
        COMMENT("4"),
        SHORT_VIDEO("5");

        public final String value;

        CampaignType(String value) {
            this.value = value;
        }
    }
}
