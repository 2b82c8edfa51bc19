/*
 * Collects a guide's settings in a Builder and hands the whole Builder to Controller, which reads
 * its public fields directly. show() both creates and starts the Controller, and returns it so the
 * caller can remove the overlay early.
 */
package com.in05.link.CCTV.guide;

import android.app.Activity;

import com.in05.link.CCTV.guide.core.Controller;
import com.in05.link.CCTV.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the newbie guide: NewbieGuide.with(activity).setLabel(..).setShowCounts(..)
 * .addGuidePage(..).show().
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        public final Activity activity;
        /**
         * The preferences key of the show count, so guides that share a label also share one
         * count.
         */
        public String label;
        /**
         * How many times at most the guide with this label is shown.
         */
        public int showCounts = 1;
        public final List<GuidePage> guidePages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        /**
         * Pages are shown in the order they are added, each one tap after the previous.
         */
        public Builder addGuidePage(GuidePage page) {
            guidePages.add(page);
            return this;
        }

        public Controller show() {
            Controller controller = new Controller(this);
            controller.show();
            return controller;
        }
    }
}
