package app.menu;

/** Which temperature the display shows; the ordinal picks the colour theme. */
public enum TemperatureSource {
    TEMP_INDOOR,
    TEMP_OUTDOOR
}
