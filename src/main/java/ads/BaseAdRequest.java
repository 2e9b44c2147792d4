/*
 * Forwards the builder config to AdRequest and adds no behavior.
 */
package ads;

public abstract class BaseAdRequest extends AdRequest

{
    public BaseAdRequest(AdRequestConfig.Builder data) {
        super(data);
    }

}
