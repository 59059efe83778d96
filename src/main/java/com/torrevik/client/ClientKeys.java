package com.torrevik.client;

import com.torrevik.TorreVik;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/** Key category for the TorreVik client-side key bindings. */
public final class ClientKeys {

    /**
     * Every TorreVik key mapping, including per-chip toggles, is grouped under this category.
     */
    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath(TorreVik.MODID, "controls"));

    private ClientKeys() {
    }
}
