/*
 * Bundles four unrelated bodies behind one c() method, chosen by the kind given at construction
 * and reading three untyped Object slots. Kind 0 draws a vertex buffer with OpenGL ES 2: it
 * uploads matrices and binds positions and optional texture coordinates, rebuilding those from the
 * vertices' bounding box when the drawable changes, then draws a triangle strip and calls an
 * optional listener before and after. Kind 1 finds the reflective generic supertype of a Java
 * class that matches a classifier, through its superclass or a direct interface. Kind 2 builds an
 * h from a resolver's storage, and any other kind passes a byte stream and a context to a parser.
 */
package gl.draw;

import android.graphics.RectF;
import android.opengl.GLES20;

import androidx.appcompat.widget.d1_2;
import androidx.recyclerview.widget.StreamSourceOptions;

import ch.a0_2;
import ch.o1_2;
import ch.x1_2;
import ch.x_2;

import eg.m_2;

import ih.e_2;
import ih.g_2;

import ii.c_2;
import ii.w_2;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.nio.FloatBuffer;

import oh.t_2;

import app.core2.jb_2;

import s4.n_2;

import tg.j_2;
import tg.k_2;

import th.f_2;

import ui.i_2;

import vh.y_2;

import xi.h;
import xi.o_2;

import yi.v_2;

/**
 * kind is fixed at construction, so one instance always runs the same body; the three slots must
 * hold the types that body casts to, or c() throws ClassCastException.
 */
public final class DrawTask extends k_2 implements sg.a_2 {
    // Selects which of the bundled bodies c() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DrawTask(Object first, Object second, Object third, int kind) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // sg.a_2
    public final Object c() {
        switch (this.kind) {
            case 0:
                d1_2 program = (d1_2) this.first;
                ac.a_2 drawable = (ac.a_2) this.second;
                float[] modelViewProjectionMatrix = (float[]) this.third;
                RectF texureClippingRect = (RectF) program.k;
                m_2 unit = m_2.a;
                j_2.e(drawable, "drawable");
                // Floats per vertex: the pointer stride below is this times 4 bytes, and the
                // vertex count is the buffer limit divided by it.
                int coordsPerVertex = drawable.b;
                j_2.e(modelViewProjectionMatrix, "modelViewProjectionMatrix");
                n_2 drawListener = (n_2) program.m;
                if (drawListener != null) {
                    drawListener.b();
                }
                // The MVP matrix is always uploaded; the second matrix in program.e is uploaded
                // only when its handle exists.
                GLES20.glUniformMatrix4fv(((StreamSourceOptions) program.j).b, 1, false, modelViewProjectionMatrix, 0);
                zb.a_2.b("glUniformMatrix4fv");
                StreamSourceOptions matrixHandle = (StreamSourceOptions) program.f;
                if (matrixHandle != null) {
                    GLES20.glUniformMatrix4fv(matrixHandle.b, 1, false, (float[]) program.e, 0);
                    zb.a_2.b("glUniformMatrix4fv");
                }
                StreamSourceOptions positionHandle = (StreamSourceOptions) program.i;
                GLES20.glEnableVertexAttribArray(positionHandle.c);
                zb.a_2.b("glEnableVertexAttribArray");
                // Reads 2 floats per vertex (5126 is GL_FLOAT) with a stride of coordsPerVertex *
                // 4 bytes, so with coordsPerVertex 2 the floats are tightly packed.
                GLES20.glVertexAttribPointer(positionHandle.c, 2, 5126, false, coordsPerVertex * 4, drawable.c);
                zb.a_2.b("glVertexAttribPointer");
                StreamSourceOptions textureCoordsHandle = (StreamSourceOptions) program.h;
                if (textureCoordsHandle != null) {
                    FloatBuffer vertexBuffer = drawable.c;
                    // Texture coords are rebuilt only for a drawable not equal to the cached one
                    // or when program.c is nonzero; otherwise the buffer in program.g_3 is reused.
                    // Storing the drawable and zeroing c marks the cache current.
                    if (!drawable.equals(program.l) || program.c != 0) {
                        program.l = drawable;
                        program.c = 0;
                        j_2.e(texureClippingRect, "rect");
                        // Bounding-box scan: even positions are x, odd are y; starting at plus and
                        // minus Float.MAX_VALUE lets the first real coordinate replace each bound.
                        float minX = Float.MAX_VALUE;
                        float minY = Float.MAX_VALUE;
                        int position = 0;
                        float maxX = -3.4028235E38f;
                        float maxY = -3.4028235E38f;
                        while (vertexBuffer.hasRemaining()) {
                            float value = vertexBuffer.get();
                            if (position % 2 == 0) {
                                minX = Math.min(minX, value);
                                maxX = Math.max(maxX, value);
                            } else {
                                maxY = Math.max(maxY, value);
                                minY = Math.min(minY, value);
                            }
                            position++;
                        }
                        // The scan advanced the buffer with relative get(), so this restores
                        // position 0 for later relative reads.
                        vertexBuffer.rewind();
                        RectF rect = texureClippingRect;
                        // top receives maxY and bottom receives minY, so top >= bottom here; the
                        // normalisation below relies on that order. Example: vertices spanning
                        // -1..1 on both axes give rect(-1, 1, 1, -1).
                        rect.set(minX, maxY, maxX, minY);
                        // Two texture floats per vertex: a limit of 8 with coordsPerVertex 2 means
                        // 4 vertices and 8 texture floats.
                        int limit = (drawable.c.limit() / coordsPerVertex) * 2;
                        FloatBuffer textureCoords = (FloatBuffer) program.g_3;
                        // The buffer is replaced by jb_2.a(limit) only when too small; a larger
                        // one is reused with its limit cut to the needed count.
                        if (textureCoords.capacity() < limit) {
                            j_2.e(textureCoords, "<this>");
                            program.g_3 = jb_2.a(limit);
                        }
                        ((FloatBuffer) program.g_3).clear();
                        ((FloatBuffer) program.g_3).limit(limit);
                        // Maps each vertex coordinate into the 0..1 range of the clipping rect.
                        if (limit > 0) {
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                int parity = index % 2;
                                float coordinate = vertexBuffer.get(index);
                                // Even indexes map x over left..right, odd indexes map y over
                                // bottom..top, giving 0 at the minimum and 1 at the maximum.
                                // Example: x = 0 with left -1 and right 1 gives (0 + 1) / 2 = 0.5.
                                // A box of zero width or height divides by zero and yields NaN or
                                // infinity.
                                float min = parity == 0 ? rect.left : rect.bottom;
                                float normalized = (coordinate - min) / ((parity == 0 ? rect.right : rect.top) - min) * 1.0f + 0.0f;
                                ((FloatBuffer) program.g_3).put(normalized);
                                // Stops after exactly limit floats have been written.
                                if (next >= limit) {
                                    break;
                                }
                                index = next;
                            }
                        }
                    }
                    ((FloatBuffer) program.g_3).rewind();
                    GLES20.glEnableVertexAttribArray(textureCoordsHandle.c);
                    zb.a_2.b("glEnableVertexAttribArray");
                    GLES20.glVertexAttribPointer(textureCoordsHandle.c, 2, 5126, false, coordsPerVertex * 4, (FloatBuffer) program.g_3);
                    zb.a_2.b("glVertexAttribPointer");
                }
                // getClass() throws NullPointerException if program is null.
                program.getClass();
                zb.a_2.b("glDrawArrays start");
                // Mode 5 is GL_TRIANGLE_STRIP; the vertex count is floats divided by
                // coordsPerVertex, e.g. 8 / 2 = 4 vertices.
                GLES20.glDrawArrays(5, 0, drawable.c.limit() / drawable.b);
                zb.a_2.b("glDrawArrays end");
                // Disables the attributes enabled above, the texture coords only when their handle
                // exists.
                GLES20.glDisableVertexAttribArray(((StreamSourceOptions) program.i).c);
                StreamSourceOptions disabledTextureCoordsHandle = (StreamSourceOptions) program.h;
                if (disabledTextureCoordsHandle != null) {
                    GLES20.glDisableVertexAttribArray(disabledTextureCoordsHandle.c);
                }
                n_2 postDrawListener = (n_2) program.m;
                if (postDrawListener != null) {
                    postDrawListener.k();
                }
                zb.a_2.b("onPostDraw end");
                return unit;
            case 1:
                // The classifier from first.y().a() must be an e_2 that x1_2.i maps to a Java
                // class; otherwise o1_2 is thrown naming owner.
                x_2 owner = (x_2) this.second;
                a0_2 kClass = (a0_2) this.third;
                g_2 classifier = ((v_2) this.first).y().a();
                if (!(classifier instanceof e_2)) {
                    throw new o1_2("Supertype not a class: " + classifier);
                }
                Class<? extends Object> superClass = x1_2.i((e_2) classifier);
                if (superClass == null) {
                    throw new o1_2("Unsupported superclass of " + owner + ": " + classifier);
                }
                Class<?> jClass = kClass.y;
                // When the raw superclass matches, getGenericSuperclass keeps its type arguments,
                // e.g. for A extends B<String> it returns B<String> rather than B.
                if (j_2.a(jClass.getSuperclass(), superClass)) {
                    Type genericSuperclass = jClass.getGenericSuperclass();
                    j_2.d(genericSuperclass, "{\n                      …ass\n                    }");
                    return genericSuperclass;
                }
                Class<?>[] interfaces = jClass.getInterfaces();
                j_2.d(interfaces, "jClass.interfaces");
                // A non-negative result is superClass's index in interfaces and selects the same
                // entry of getGenericInterfaces(), which follows the order of getInterfaces().
                int interfaceIndex = fg.j_2.p(superClass, interfaces);
                if (interfaceIndex >= 0) {
                    Type type = jClass.getGenericInterfaces()[interfaceIndex];
                    j_2.d(type, "{\n                      …ex]\n                    }");
                    return type;
                }
                // Reached when neither the superclass nor any direct interface matched.
                throw new o1_2("No superclass of " + owner + " in Java reflection for " + classifier);
            case 2:
                vh.a0_2 resolver = (vh.a0_2) this.first;
                o_2 storageManager = ((uh.a_2) resolver.b.y).a;
                y_2 javaTypeFactory = new y_2(resolver, (t_2) this.second, (th.f_2) this.third);
                xi.l_2 lockedStorage = (xi.l_2) storageManager;
                // getClass() throws NullPointerException here if the storage is null, before h is
                // built.
                lockedStorage.getClass();
                return new h(lockedStorage, javaTypeFactory);
            default:
                // Any kind other than 0, 1 or 2 lands here; parser must be a c_2, and the context
                // comes from source.b.a cast to i_2.
                w_2 parser = (w_2) this.first;
                ByteArrayInputStream stream = (ByteArrayInputStream) this.second;
                wi.n_2 source = (wi.n_2) this.third;
                ii.h context = ((i_2) source.b.a).p;
                return ((c_2) parser).b(stream, context);
        }
    }
}
