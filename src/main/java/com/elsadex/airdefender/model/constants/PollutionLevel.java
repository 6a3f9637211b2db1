package com.elsadex.airdefender.model.constants;

/**
 * 污染等级
 */
public class PollutionLevel {

    /**
     * Thresholds are ascending level boundaries; code comparing against them relies on that order.
     */
    public static class PM25 {
        /**
         * 第一等级 PM25 = 30
         */
        public static final int ONE = 30;

        /**
         * 第二等级 PM25 = 50
         */
        public static final int TWO = 50;

        /**
         * 第三等级 PM25 = 100
         */
        public static final int THREE = 100;

        /**
         * 第四等级 PM25 = 150
         */
        public static final int FOUR = 150;

        /**
         * 第五等级 PM25 = 200
         */
        public static final int FIVE = 200;

        /**
         * 第六等级 PM25 = 300
         */
        public static final int SIX = 300;
    }

    /**
     * Same boundary values as PM25.
     */
    public static class AQI {
        /**
         * 第一等级 AQI = 30
         */
        public static final int ONE = 30;

        /**
         * 第二等级 AQI = 50
         */
        public static final int TWO = 50;

        /**
         * 第三等级 AQI = 100
         */
        public static final int THREE = 100;

        /**
         * 第四等级 AQI = 150
         */
        public static final int FOUR = 150;

        /**
         * 第五等级 AQI = 200
         */
        public static final int FIVE = 200;

        /**
         * 第六等级 AQI = 300
         */
        public static final int SIX = 300;
    }

    /**
     * Five levels only, starting at 50.
     */
    public static class TVOC {
        /**
         * 第一等级 TVOC = 50
         */
        public static final int ONE = 50;

        /**
         * 第二等级 TVOC = 100
         */
        public static final int TWO = 100;

        /**
         * 第三等级 TVOC = 150
         */
        public static final int THREE = 150;

        /**
         * 第四等级 TVOC = 200
         */
        public static final int FOUR = 200;

        /**
         * 第五等级 TVOC = 300
         */
        public static final int FIVE = 300;
    }

    /**
     * Three levels only; values are in the same units as LimitConst.MAX_CO2 (9999).
     */
    public static class CO2 {
        /**
         * 第一等级 CO2 = 1000
         */
        public static final int ONE = 1000;

        /**
         * 第二等级 CO2 = 2000
         */
        public static final int TWO = 2000;

        /**
         * 第三等级 CO2 = 5000
         */
        public static final int THREE = 5000;
    }

}
