package app.menu;

/**
 * Abstract, so it only holds constants and cannot be instantiated.
 */
public abstract class AdRemovalConstants
{
    /**
     * Package names of the ad removal apps.
     */
    public static final String[] removeAdsPackages = {"com.drarilia.electronicthermometer.indooroutdoorthermometer.removeads"};
    public static final String key = new String("REPLACE_WITH_KEY".getBytes());
}
