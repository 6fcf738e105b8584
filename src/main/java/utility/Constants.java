/*
 * Shared static values; neither field is final, so any caller can reassign them.
 */
package utility;

public class Constants {
    public static String NBSU_USER = "NBSU";
    public static int REQUEST_CODE_CAMERA = 100;
}
