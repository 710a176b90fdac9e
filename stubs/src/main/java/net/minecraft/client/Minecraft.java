// Stand-in for Minecraft.
package net.minecraft.client;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Map<EntityType<?>, GeoEntityRenderer<?>> renderers = new HashMap<>();
    private final ResourceManager resourceManager = new ResourceManager();
    public ServerPlayer player;
    public AbstractContainerScreen<?> screen;
    public static Minecraft getInstance() { return INSTANCE; }
    public ResourceManager getResourceManager() { return this.resourceManager; }

    /**
     * Fixes the size at 427 by 240 and fails on null, unlike Minecraft, which uses the scaled
     * window size and takes null to close the screen.
     */
    public void setScreen(AbstractContainerScreen<?> screen) { this.screen = screen; screen.init(427, 240); }

    /** Resources are assets/namespace/path on the class path. */
    public static class ResourceManager {
        public Optional<URL> getResource(ResourceLocation location) {
            return Optional.ofNullable(Minecraft.class.getClassLoader().getResource("assets/" + location.namespace() + "/" + location.path()));
        }

        public JsonObject readJson(ResourceLocation location) {
            URL url = this.getResource(location).orElseThrow(() -> new IllegalStateException("Missing resource " + location));
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }
}
