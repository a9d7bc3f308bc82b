// Stand-in for JEI's IDrawable.
package mezz.jei.api.gui.drawable;

import com.mojang.blaze3d.vertex.PoseStack;

public interface IDrawable {
    void draw(PoseStack pose, int x, int y);
}
