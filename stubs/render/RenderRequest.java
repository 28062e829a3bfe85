// Stands in for the Vungle SDK's render command: what to render, or that the play failed.
package render;

public class RenderRequest {
    public boolean isError;
    public Object playRequest;
    public Object request;
    public Object payload;
    public Object config;
}
