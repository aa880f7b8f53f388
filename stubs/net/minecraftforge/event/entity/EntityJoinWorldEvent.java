// Stand-in of Forge for Minecraft 1.8.9 for building and running the mod off the game; the real Forge provides this class.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

public class EntityJoinWorldEvent extends EntityEvent {
    public EntityJoinWorldEvent(Entity entity) {
        super(entity);
    }
}
