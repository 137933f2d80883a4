/*
 * Reports a failed async animate tick at error level under the asyncparticles logger, with its
 * stack trace.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Diagnostic {
    private static final Logger LOGGER = LoggerFactory.getLogger("asyncparticles");

    public static void errorAsyncAnimateTick(Throwable t) {
        LOGGER.error("Async animate tick failed", t);
    }
}
