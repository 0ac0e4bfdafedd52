/*
 * Gson target for the franchise settings response. The top level holds the franchise block, a
 * features object read from the JSON key "operations", and prize and status lists, and the nested
 * static classes mirror the inner objects. @SerializedName bridges JSON keys whose Java names
 * differ. A few private fields keep raw values that are converted only when read: three interval
 * strings parsed by DayInterval.parseString on every getter call, and an integer loyalty mode
 * mapped through LoyaltyMode.fromRestName with a SAVING_AND_WITHDRAWAL fallback.
 */
package com.elsanor.mobifitnessdemo.api.models.settings;

import com.google.gson.annotations.SerializedName;
import com.elsanor.mobifitnessdemo.api.models.DayInterval;
import com.elsanor.mobifitnessdemo.api.models.LoyaltyMode;
import com.elsanor.mobifitnessdemo.api.network.json.CurrencyJson;
import com.elsanor.mobifitnessdemo.domain.model.dto.Integration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FranchiseSettingsJson {

    // SETTINGS - franchise
    @SuppressWarnings("unused")
    public FranchiseJson franchise;

    // SETTINGS - features
    @SuppressWarnings("unused")
    @SerializedName("operations")
    public FeaturesJson features;

    /**
     * Left null when the key is missing, because the field has no initializer. The same holds for
     * statuses.
     */
    public ArrayList<PrizeJson> prizes;

    public ArrayList<Status> statuses;


    /**
     * Three strings from the franchise's ratingSystem object. Each stays null if its key is
     * absent.
     */
    public static class RatingSystemJson {
        public String npsText0;
        public String npsText10;
        public String trainingType;
    }

    //custom feedback text and reason list
    public static class FeedbackTopicJson {
        /**
         * Plain primitives, so an entry without an id or sortOrder reads as 0.
         */
        public long id;
        public String title;
        public int sortOrder;
    }

    public static class MenuJson {
        /**
         * The JSON key sortOrder is stored as priority. Being an Integer, a missing value is null
         * rather than 0, so callers sorting on it must handle null.
         */
        @SerializedName("sortOrder")
        public Integer priority;
        public String title;
        public String action;
    }

    public static class NavigationItemInfoJson {
        public String action;
        /**
         * A Boolean, so "not sent" (null) differs from an explicit false.
         */
        public Boolean authNeeded;
    }

    /**
     * Every flag is a primitive boolean, so a feature missing from the JSON reads as false. The
     * snake_case names are the JSON keys themselves.
     */
    public static class FeaturesJson {
        public boolean customer;
        public boolean clubs;
        public boolean trainers;
        public boolean trainers_choose;
        public boolean schedules;
        public boolean payments;
        public boolean forms;
        public boolean spa;
        public boolean bonuses;
        public boolean nomenclatures;
        public boolean notifications;
        public boolean widget;
        public boolean news;
        public boolean social_widget;
        public boolean activities;
        /**
         * "import" is a Java keyword, so the field is named _import and bound back to that key.
         */
        @SerializedName("import")
        public boolean _import;
        public boolean purchases;
        public boolean capacity;
        public boolean labels;
        public boolean receive_sms;
        public boolean video;

        /**
         * Feature flags inside the operations object, separate from the top-level prizes and
         * statuses lists.
         */
        public boolean prizes;
        public boolean statuses;
    }

    public static class FranchiseJson {

        public String title;
        public String code;
        /**
         * Primitive, so a missing colorScheme becomes 0.
         */
        public int colorScheme;
        @SerializedName("colorSchemeData")
        public ColorSettingsJson colorSettings;
        public FranchiseType type;
        @SerializedName("introTextLoyalty")
        public String loyaltyIntroText;
        @SerializedName("loyaltyRulesURL")
        public String loyaltyRulesUrl;
        public String siteUrl;
        public String facebookUrl;
        public String vkUrl;
        public String instagramUrl;
        public String twitterUrl;
        public String hashtag;
        public String twitterHashtag;
        public String vkHashtag;
        public String instagramHashtag;
        public String loyaltyText;
        /**
         * Wrapper types from here on let null mean "absent", unlike the primitive fields nearby
         * that default to false or 0.
         */
        public Boolean referralProgram;
        public String referralText;
        public Integer minFreezeDays;
        @SerializedName("introTextPush")
        public String loyaltyIntroPush;
        /**
         * The three interval strings are private and reached only through the getters below, which
         * parse them.
         */
        @SerializedName("intervalMorning")
        private String morning;
        @SerializedName("intervalDay")
        private String afternoon;
        @SerializedName("intervalEvening")
        private String evening;
        /**
         * Stored as the raw integer code, 0 when absent, and converted only in getLoyaltyMode.
         */
        @SerializedName("loyaltyMode")
        private int loyaltyMode;

        @SerializedName("entryEnabled")
        public boolean preEntryEnabled;
        public boolean colored;
        public Boolean scheduleCategoryScreen;
        /**
         * Both menus use MenuJson, so each entry carries a nullable priority, a title and an
         * action.
         */
        @SerializedName("mainMenu")
        public List<MenuJson> mainMenuList;
        @SerializedName("secondaryMenu")
        public List<MenuJson> secondaryMenuList;
        public Integer trainerSpelling;
        public Integer clubSpelling;
        public Integer classSpelling;

        public CustomerSchemeJson customerScheme;

        @SerializedName("navigationItemsInfo")
        public List<NavigationItemInfoJson> navigationItemsInfo;
        @SerializedName("bookingWithoutTrainer")
        public Boolean isBookingWithoutTrainerAllowed;
        @SerializedName("suspendCard")
        public Boolean isSuspendingAllowed;
        @SerializedName("prolongateCard")
        public Boolean isProlongationAllowed;
        @SerializedName("addToFavouritesEnabled")
        public Boolean addToFavouritesEnabled;
        /**
         * Nullable limits for group and personal reservation cancellation. Their unit is not
         * defined in this class.
         */
        @SerializedName("reserveCancellation")
        public Integer reserveCancellation;
        @SerializedName("reservePersonalCancellation")
        public Integer reservePersonalCancellation;
        /**
         * The JSON key widgetHorizon is stored as visibleWeeksCount.
         */
        @SerializedName("widgetHorizon")
        public Integer visibleWeeksCount;
        public Integer newsAtIndex;
        public Integer countryCallingCode;
        public String countryCallingPattern;
        public boolean isCallButtonAtHomeScreenNeeded;
        /**
         * The first custom page URL is keyed customPageUrl in the JSON, without the 1 the field
         * name adds.
         */
        @SerializedName("customPageUrl")
        public String customPageUrl1;
        @SerializedName("customPageUrl2")
        public String customPageUrl2;
        @SerializedName("customPageUrl3")
        public String customPageUrl3;

        public WelcomeScreenParamsJson welcomeScreenParams;
        /**
         * Gson builds this map from the beginScreen object, one StartButtonsInfoJson per JSON key.
         */
        @SerializedName("beginScreen")
        public Map<String, StartButtonsInfoJson> startScreenButtonInfo;

        public List<Integration> integrations;
        public RatingSystemJson ratingSystem;
        public List<FeedbackTopicJson> feedbackTopics;
        public String afterGroupBookingText;
        public String afterPersonalBookingText;
        public Boolean addPersonalTrainingEnabled;
        public List<String> salonReserveFieldsOrder;

        @SerializedName("currency")
        public CurrencyJson currency;

        /**
         * Parses on every call with no caching, so each call yields a fresh parse of the stored
         * string.
         */
        public DayInterval getMorning() {
            return DayInterval.parseString(morning);
        }

        public DayInterval getAfternoon() {
            return DayInterval.parseString(afternoon);
        }

        public DayInterval getEvening() {
            return DayInterval.parseString(evening);
        }

        /**
         * Unknown codes map to null in fromRestName and fall back to SAVING_AND_WITHDRAWAL. A
         * missing key gives code 0, which follows the same path if 0 has no mapping.
         */
        public LoyaltyMode getLoyaltyMode() {
            LoyaltyMode loyaltyMode = LoyaltyMode.fromRestName(this.loyaltyMode);
            return loyaltyMode == null ? LoyaltyMode.SAVING_AND_WITHDRAWAL : loyaltyMode;
        }

    }
}
