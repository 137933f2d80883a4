// Stand-in for the game's main: it sets up the client, level, camera and particle engine, drives each
// of the mod's jobs once and prints what came back, reaching the mod's own members by reflection.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.*;
import net.vulkanmod.vulkan.shader.GraphicsPipeline;
import nl.enjarai.a_good_place.particles.*;

public class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        class_638 level = client.field_1687 = new class_638();
        class_2338 pos = new class_2338(0, 64, 0);
        level.setFluid(pos, new class_3610(class_3486.field_15517));
        client.cameraEntity = new class_1297(level, pos) {
            @Override
            public class_1937 method_73183() {
                System.out.println("animate tick on " + Thread.currentThread().getName() + ", called on main");
                return super.method_73183();
            }
        };
        level.animateTick(1, 64, 1);
        class_11938<?> group;
        // Polls every 10 ms with no time limit until the ambient group holds a particle, since the
        // tick may add it later on another thread.
        while ((group = client.particleEngine.field_3830.get(new class_3999("ambient"))) == null || group.particles.isEmpty()) {
            Thread.sleep(10);
        }
        System.out.println("camera in water: " + mod("AnimateTickBehavior", "CULL_UNDERWATER_PARTICLE_TYPE"));
        System.out.println("method_8392 gives method_8497's chunk: " + level.method_8392(2, 3).equals(level.method_8497(2, 3)));

        class_703 particle = group.particles.peek();
        for (String method : new String[] {"isStaticLight", "refresh", "getLight"}) {
            System.out.println(particle.getClass().getSimpleName() + " " + method + ": " + particle.getClass().getMethod("asyncparticles$" + method).invoke(particle));
        }

        new PlacingBlockParticle(level, pos).method_3085();
        client.particleEngine.add(new class_3999("terrain"), new PlacingBlockParticle(level, new class_2338(5, 64, 5)));
        client.particleEngine.clearParticles();
        System.out.println("cleared: " + group.particles + client.particleEngine.field_3830 + ", marked for render: " + BlocksParticlesManager.RENDER_MARKED);

        var descriptions = GraphicsPipeline.getAttributeDescriptions((VertexFormat) mod("particle.gpu_acceleration.GpuParticlePipelines", "IDENTITY_PARTICLE"));
        System.out.println("GPU particle location binding format offset: " + descriptions.stream().map(d -> d.location() + " " + d.binding() + " " + d.format() + " " + d.offset()).toList());
    }

    private static Object mod(String className, String field) throws Exception {
        // Names are relative to the mod's core package, so
        // particle.gpu_acceleration.GpuParticlePipelines reaches the nested one. Only public
        // static fields can be read this way.
        return Class.forName("fabric.fun.qu_an.minecraft.asyncparticles.client.core." + className).getField(field).get(null);
    }
}
