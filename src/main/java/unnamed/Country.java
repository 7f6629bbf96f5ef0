package unnamed;

/**
 * One entry of the country list: the name, the ISO code the app stores, and its flag.
 */
public final class Country {
    public final String name;
    public final String code;
    public final String emoji;

    public Country(String name, String code, String emoji) {
        this.name = name;
        this.code = code;
        this.emoji = emoji;
    }
}
