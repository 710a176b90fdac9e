// Stand-in for GeckoLib.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private float rotX;
    private float rotY;
    public float getRotX() { return this.rotX; }
    public void setRotX(float rotX) { this.rotX = rotX; }
    public float getRotY() { return this.rotY; }
    public void setRotY(float rotY) { this.rotY = rotY; }
}
