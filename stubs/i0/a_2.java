// Stands in for an ad adapter's executor holder: c the adapter task it runs.
package i0;

public class a_2 {
    public Object c;
}
