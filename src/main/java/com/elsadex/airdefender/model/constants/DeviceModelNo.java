package com.elsadex.airdefender.model.constants;

public class DeviceModelNo {

    /**
     * 空气净化器旧版本
     */
    public static final int MODEL_JKFA500_OLD = 0xF001;

    /**
     * 空气净化器 比特丽乖宝宝
     */
    public static final int MODEL_KJFA500 = 1001;

    /**
     * 空气净化器 比特丽呆萌熊猫
     */
    public static final int MODEL_KJFA500C = 1002;

    /**
     * 空气净化器 kj800f-a01
     */
    public static final int MODEL_KJ800F_A01 = 1003;

    /**
     * 保湿器
     */
    public static final int MODEL_HUM = 1101;

    /**
     * 新风系统
     */
    public static final int MODEL_FRESH = 1201;

    /**
     * 提取设备model编号
     *
     * @param model
     */
    public static int parseModelNo(String model) {
        // Throws if model is null or shorter than 4 characters; only a non-numeric prefix is
        // turned into 0.
        String firstFourChars = model.substring(0, 4);

        try {
            return Integer.parseInt(firstFourChars);
        } catch (NumberFormatException e) {
            // 0 matches no model constant, so the is* checks return false for unparseable input.
            return 0;
        }
    }

    /**
     * 是否是空气净化器
     *
     * @param model model No
     * @return
     */
    public static boolean isAirCleaner(String model) {
        int number = parseModelNo(model);
        // MODEL_JKFA500_OLD is 0xF001 (61441), a five-digit number, so the four-character prefix is
        // also compared against it in hexadecimal form.
        return number == MODEL_JKFA500_OLD || number == MODEL_KJFA500 || number == MODEL_KJFA500C || number == MODEL_KJ800F_A01
                || model.substring(0, 4).equalsIgnoreCase(Integer.toHexString(MODEL_JKFA500_OLD));
    }

    /**
     * 是否是新风系统
     *
     * @param model modelNo
     * @return
     */
    public static boolean isFreshAirSystem(String model) {
        return parseModelNo(model) == MODEL_FRESH;
    }

    /**
     * 是否是比特丽乖宝宝
     *
     * @param model
     * @return
     */
    public static boolean isDaBai(String model) {
        // Checks the raw prefix, not the parsed number; a null model throws.
        return model.startsWith("1001");
    }

    /**
     * 是否是熊猫
     *
     * @param model
     * @return
     */
    public static boolean isXiongMao(String model) {
        return model.startsWith("1002");
    }
}
