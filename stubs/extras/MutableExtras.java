// Stand-in for lifecycle's MutableCreationExtras.
package extras;

public final class MutableExtras extends Extras {
    public MutableExtras(Extras initial) {
        if (initial != null) map.putAll(initial.map);
    }
}
