/*
 * Keeps a growing pool of particles for the GL thread. The constructor uploads one shared texture.
 * Each draw() adds at most one particle until the pool reaches the target count, then draws the
 * first target-count particles, resetting any whose life ran out. setShowCount turns a caller's
 * value into the target by dividing by ten, and draw() caps the target at 1000. The pool never
 * shrinks; a lower target only draws fewer of the existing particles.
 */
package com.telvalia.airdefender.detector.particle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.telvalia.airdefender.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ParticleTextureDrawer {

    private List<ParticleTexture> particleTextureList;

    private Context context;

    private int tex_id;

    /**
     * Upper bound on the target count, applied in draw().
     */
    private final static int MAX_PARTICLE = 1000;

    //在多少个照度时显示粒子
    private int showCount = 50;


    public ParticleTextureDrawer(Context context){

        this.particleTextureList = new ArrayList<ParticleTexture>();
        this.context = context;

        tex_id = this.initTexture(context.getResources());

    }

    /**
     * Returns a float in [-50, 50).
     */
    public float randM(){
        return (float)(Math.random() * 100 - 50);
    }

    public void setShowCount(int showCount) {
        // Integer division: 505 becomes 50, and any value below 10 becomes 0, which makes draw()
        // show nothing.
        this.showCount = showCount / 10;
    }

    public void  draw(){

        showCount = (showCount > MAX_PARTICLE)?MAX_PARTICLE:showCount;

        if(showCount > 0) {

            // One particle per frame means the pool fills over frames; with a target of 50 it is
            // full after 50 draws.
            if (particleTextureList.size() < showCount) {

                ParticleTexture particleTexture = new ParticleTexture(context.getResources());
                particleTextureList.add(particleTexture);
            }

            int showSize = particleTextureList.size();

            // Draws min(pool size, target), so particles beyond a lowered target stay idle but
            // keep their state.
            showSize = (showSize >= showCount)?showCount:showSize;

            Log.i("showSize", "showSize:" + showSize);



            for (int i = 0; i < showSize; i++) {
                ParticleTexture particleTexture = particleTextureList.get(i);

                // Reset happens before drawing, so a spent particle reappears at a new random spot
                // in the same frame.
                if (particleTexture.live < 0) {
                    particleTexture.reset();
                }

                particleTexture.drawSelf(tex_id);
            }
        }
    }

    /**
     * Needs a current GL context. It creates one texture with nearest minification, linear
     * magnification and clamp-to-edge on both axes, then uploads R.raw.ic_dust as its base level.
     */
    public int initTexture(Resources res){
        //生成纹理ID
        int[] textures = new int[1];
        GLES20.glGenTextures(
                1,          //产生的纹理id的数量
                textures,   //纹理id的数组
                0           //偏移量
        );
        int textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        //通过输入流加载图片===============begin===================
        InputStream is = res.openRawResource(R.raw.ic_dust);
        Bitmap  bitmapTmp;
        // The finally block closes the stream whether decoding returns or throws; a failed close
        // is only printed.
        try{
            bitmapTmp = BitmapFactory.decodeStream(is);
        } finally{
            try{
                is.close();
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }
        //通过输入流加载图片===============end=====================
        //实际加载纹理
        GLUtils.texImage2D
                (
                        GLES20.GL_TEXTURE_2D,   //纹理类型，在OpenGL ES中必须为GL10.GL_TEXTURE_2D
                        0,                      //纹理的层次，0表示基本图像层，可以理解为直接贴图
                        bitmapTmp,              //纹理图像
                        0                       //纹理边框尺寸
                );
        // texImage2D has already copied the pixels into GL, so releasing the bitmap does not
        // affect the texture.
        bitmapTmp.recycle(); 	  //纹理加载成功后释放图片
        return textureId;
    }


}
