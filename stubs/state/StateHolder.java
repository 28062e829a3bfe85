// Stand-in for Vungle's reported-state holder.
package state;

public class StateHolder {
    public Object value;

    public boolean isSet() {
        return value != null;
    }

    @Override
    public String toString() {
        return "StateHolder{" + value + "}";
    }
}
