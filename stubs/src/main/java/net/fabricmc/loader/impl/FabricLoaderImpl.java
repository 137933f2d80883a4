// Stand-in for Fabric Loader: a Java agent that reads each fabric.mod.json on the class path, boots
// Mixin with their configs and weaves classes as they are defined. It is Mixin's service too.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class FabricLoaderImpl extends MixinServiceAbstract implements FabricLoader, IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static final Set<String> MODS = new HashSet<>();
    private static final Map<IPropertyKey, Object> PROPERTIES = new Hashtable<>();

    private record Key(String name) implements IPropertyKey {}

    private static class Mod {
        String id;
        List<String> provides = List.of(), mixins = List.of();
    }

    /**
     * Fabric Loader starts the game through its own launcher and class loader. This stub instead
     * runs as a Java agent before main. It records each mod id and provided id from every
     * fabric.mod.json on the class path, and registers their mixin configs.
     */
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
                Mod mod = new Gson().fromJson(reader, Mod.class);
                MODS.add(mod.id);
                MODS.addAll(mod.provides);
                mod.mixins.forEach(Mixins::addConfiguration);
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((FabricLoaderImpl) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return loader == null ? null : transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            }
        });
    }

    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }
    public boolean isModLoaded(String id) { return MODS.contains(id); }

    public String getName() { return "Fabric stand-in"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
    /**
     * The transform flag is ignored here: the node is read untransformed from the class file on
     * the system class path. Fabric's Mixin service can run its transformers when asked.
     */
    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException {
        try {
            ClassNode node = new ClassNode();
            new ClassReader(name).accept(node, readerFlags);
            return node;
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(PROPERTIES.get(key), fallback); }
}
