/*
 * Checks where animate ticks run, how stale and failing async ticks are handled, the underwater
 * culling flag, the level lookups, particle clearing with hidden placed blocks, cached light, and
 * the GPU vertex attributes. The client, the config file and the hidden-block set are shared
 * across tests in one JVM. For that reason each test starts by rewriting and reloading the config,
 * and the tests leave the shared state empty.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client;

import static fabric.fun.qu_an.minecraft.asyncparticles.client.core.AnimateTickBehavior.CULL_UNDERWATER_PARTICLE_TYPE;
import static org.junit.Assert.*;

import com.mojang.blaze3d.vertex.*;

import fabric.fun.qu_an.minecraft.asyncparticles.client.addon.LightCachedParticleAddon;
import fabric.fun.qu_an.minecraft.asyncparticles.client.config.ConfigHelper;
import fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.gpu_acceleration.GpuParticlePipelines;
import fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.tick.AsyncTickBehavior;
import fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.compat.a_good_place.AccessorBlocksParticlesManager;

import java.io.*;
import java.nio.file.Files;
import java.util.concurrent.*;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.vulkanmod.vulkan.shader.GraphicsPipeline;
import nl.enjarai.a_good_place.particles.PlacingBlockParticle;

import org.junit.*;

public class AsyncParticlesTest {
    private final class_310 client = class_310.method_1551();
    private final class_638 level = new class_638();
    private final class_2338 pos = new class_2338(0, 64, 0);
    /**
     * Set by whichever thread asks the camera entity for its level during an animate tick, and
     * stays null if no tick reached the camera. It is volatile because the worker writes it and
     * the test thread reads it.
     */
    private volatile Thread tickThread;

    @Before
    public void setUp() throws IOException {
        // An empty file turns every switch on.
        configure("");
        client.field_1687 = level;
        client.cameraEntity = new class_1297(level, pos) {
            @Override
            public class_1937 method_73183() {
                tickThread = Thread.currentThread();
                return super.method_73183();
            }
        };
    }

    private static void configure(String settings) throws IOException {
        // The file is written before load runs, so ConfigHelper sees the new settings.
        Files.writeString(Files.createDirectories(FabricLoader.getInstance().getConfigDir()).resolve("asyncparticles.properties"), settings);
        ConfigHelper.load();
    }

    private static void drainWorker() throws Exception {
        // The worker runs one task at a time, so this task completes only after all earlier ones.
        // It is queued under the current level, so it still runs after a level swap. The wait
        // gives up with a timeout after 5 seconds.
        CompletableFuture<Void> done = new CompletableFuture<>();
        AsyncTickBehavior.getInstance().addTaskEnsureLevelRunning(() -> done.complete(null), null);
        done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void animateTickRunsOnWorkerUnlessEitherSettingIsOff() throws Exception {
        level.animateTick(1, 64, 1);
        drainWorker();
        assertEquals("asyncparticles-worker", tickThread.getName());
        // Each pass writes only one key, so the other key is back to true. Turning either one off
        // makes the tick run inline on the test thread.
        for (String key : new String[] {"asyncAnimateTick", "tailTick"}) {
            configure(key + "=false");
            level.animateTick(1, 64, 1);
            assertSame(Thread.currentThread(), tickThread);
        }
    }

    @Test
    public void tickForReplacedLevelIsDroppedAndFailureReachesDiagnostic() throws Exception {
        CompletableFuture<Void> gate = new CompletableFuture<>();
        // Blocks the worker until the gate opens, so the next tick is still queued when the level
        // is replaced.
        AsyncTickBehavior.getInstance().addTaskEnsureLevelRunning(gate::join, null);
        level.animateTick(1, 64, 1);
        client.field_1687 = new class_638();
        gate.complete(null);
        drainWorker();
        // The queued tick saw a different level and was dropped, so the camera was never asked for
        // its level.
        assertNull(tickThread);
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        // With no block position the tick fails on the worker, and the failure must reach
        // Diagnostic's message. The check relies on the logger writing to System.err.
        client.cameraEntity = new class_1297(level, null);
        level.animateTick(1, 64, 1);
        // Drained before System.err is restored, so the log line lands in the capture.
        drainWorker();
        System.setErr(err);
        assertTrue(captured.toString().contains("Async animate tick failed"));
    }

    private boolean cullFlagAfterInlineTick() {
        level.animateTick(1, 64, 1);
        // The flag can be read straight away only because callers have turned asyncAnimateTick
        // off, so the tick has already finished inline.
        return CULL_UNDERWATER_PARTICLE_TYPE.get();
    }

    @Test
    public void cullFlagFollowsCameraFluidUnlessCullingIsOff() throws IOException {
        configure("asyncAnimateTick=false");
        // There is no fluid at the camera's position (0, 64, 0), so this gives false; once water
        // is set there, the next check gives true.
        assertFalse(cullFlagAfterInlineTick());
        level.setFluid(pos, new class_3610(class_3486.field_15517));
        assertTrue(cullFlagAfterInlineTick());
        // Reset first, so that a false result shows a tick with no camera did not raise the flag.
        CULL_UNDERWATER_PARTICLE_TYPE.set(false);
        client.cameraEntity = null;
        assertFalse(cullFlagAfterInlineTick());
        configure("asyncAnimateTick=false\ncullUnderwaterParticleType=false");
        client.cameraEntity = new class_1297(level, new class_2338(0, 0, 0));
        // With culling switched off the flag ends true, even though (0, 0, 0) holds no fluid.
        assertTrue(cullFlagAfterInlineTick());
    }

    @Test
    public void levelOverridesGiveLevelsOwn() {
        // Chunk (1, 2) must be equal by position from both lookups, and the field must be the very
        // same object.
        assertEquals(level.method_8497(1, 2), level.method_8392(1, 2));
        assertSame(level.method_75728(), level.method_75598());
    }

    @Test
    public void clearParticlesEmptiesGroupsAndShowsHiddenBlocks() {
        client.particleEngine.add(new class_3999("terrain"), new PlacingBlockParticle(level, pos));
        // Fetched before clearing, because clearing drops the group from the map.
        class_11938<?> group = client.particleEngine.field_3830.get(new class_3999("terrain"));
        client.particleEngine.clearParticles();
        assertTrue(group.particles.isEmpty() && client.particleEngine.field_3830.isEmpty());
        assertTrue(AccessorBlocksParticlesManager.accessor_getHiddenBlocks().isEmpty());
    }

    @Test
    public void removingPlacingParticleUnhidesItsBlockOnlyWhileAlive() {
        PlacingBlockParticle first = new PlacingBlockParticle(level, pos);
        first.method_3085();
        assertFalse(AccessorBlocksParticlesManager.accessor_getHiddenBlocks().contains(pos));
        // A second particle hides the same position again, so removing the already removed first
        // one must not unhide it.
        new PlacingBlockParticle(level, pos);
        first.method_3085();
        // The removal both proves the block is still hidden and leaves the shared set empty for
        // other tests.
        assertTrue(AccessorBlocksParticlesManager.accessor_getHiddenBlocks().remove(pos));
    }

    @Test
    public void staticLightParticleKeepsItsOwnLight() {
        LightCachedParticleAddon flame = (LightCachedParticleAddon) new class_691(level, 0, 64, 0);
        assertTrue(flame.asyncparticles$isStaticLight());
        flame.asyncparticles$refresh();
        // The cache now holds exactly what this particle's own light method returns.
        assertEquals(0xF000F0, flame.asyncparticles$getLight());
        assertFalse(((LightCachedParticleAddon) new class_703(level, 0, 64, 0) {}).asyncparticles$isStaticLight());
    }

    @Test
    public void gpuParticleFormatGetsItsOwnAttributes() {
        // Location, binding, format (R32G32B32_SFLOAT, R32G32_SFLOAT, R8G8B8A8_UINT, R16G16_SINT), offset.
        assertEquals("[0 0 106 0, 1 0 103 12, 2 0 41 20, 3 0 82 24]", describe(GpuParticlePipelines.IDENTITY_PARTICLE));
        // A plain format gets format 0, so only the particle format receives attribute formats of
        // its own.
        assertEquals("[0 0 0 0]", describe(new VertexFormat(VertexFormatElement.POSITION)));
    }

    private static String describe(VertexFormat format) {
        return GraphicsPipeline.getAttributeDescriptions(format).stream().map(d -> d.location() + " " + d.binding() + " " + d.format() + " " + d.offset()).toList().toString();
    }
}
