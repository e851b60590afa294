// Stand-in for GiraffePlayer2's player option (see VideoView.java).
package tcking.github.com.giraffeplayer2;

public class Option {

    private Option() {
    }

    /** The stand-in decodes nothing, so an option changes nothing. */
    public static Option create(int category, String name, Long value) {
        return new Option();
    }
}
