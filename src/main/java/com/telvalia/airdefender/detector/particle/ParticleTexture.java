/*
 * Models one particle drawn as a textured square. reset() picks a random position, decay rate and
 * velocity. Each drawSelf() rebuilds the six-vertex quad at the current position, rotates it by
 * the shared static angles, and draws it with the given texture. It then moves the position by the
 * velocity, the velocity by xg/yg/zg, and lowers live by fade. The constructor builds a GL
 * program, so it must run where a GL context is current.
 */
package com.telvalia.airdefender.detector.particle;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public class ParticleTexture {

    /**
     * Centre of the quad in model space, updated after every draw.
     */
    private float x, y, z;

    public float live;

    /**
     * Half the side of the quad, so each particle is 4 units wide and tall.
     */
    private static final float RADIUS = 2f;

    public boolean active;

    public float fade;

    public float xi, yi, zi;

    /**
     * Added to the velocity after each draw; they stay zero unless set from outside, so the motion
     * stays straight.
     */
    public float xg, yg, zg;

    /**
     * Velocity is divided by slowdown * 1000 = 2000 per draw.
     */
    private static final float slowdown = 2.0f;

    private float zPath;

    //自定义渲染管线着色器程序id
    private int mProgram;

    //变换矩阵id
    private int muMVPMatrixHandle;

    //位置属性id
    private int maPositionHandle;

    //纹理属性id
    private int maTexCoorHandle;

    //顶点Buffer
    private FloatBuffer mVertexBuffer;

    //纹理坐标数据Buffer
    private FloatBuffer mTexCoorBuffer;

    private String mVertexShader;

    private String mFragmentShader;

    private float[] mMMatrix = new float[16];

    private int vCount = 0;

    private Random random = new Random();

    /**
     * Shared by every particle, so changing an angle rotates all particles on their next draw; the
     * values are degrees, as Matrix.rotateM takes them.
     */
    public static float xAngle = 0;

    public static float yAngle = 0;

    public static float zAngle = 0;

    public ParticleTexture(Resources res){

        reset();
        initShader(res);
    }

    /**
     * Returns 0..999, since nextInt(1000) is never negative.
     */
    public int rand(){
        return Math.abs(random.nextInt(1000));
    }

    public float randM(){
        // The magnitude 10..109 gets a random sign, so each coordinate lands in [-109, -10] or
        // [10, 109].
        float value = rand() % 100 + 10;
        return value * randC();
    }

    public int randC(){
        // (int)(Math.random() * 2) + 1 is 1 or 2, so the result is (-1)^1 = -1 or (-1)^2 = 1, with
        // about even odds.
        return (int)Math.pow(-1, (double)((int)(Math.random() * 2) + 1));
    }

    /**
     * live starts at 3.0 and fade is 0.003..0.102 per draw, so a particle lasts roughly 30 to 1000
     * draws before live goes negative.
     */
    public void reset(){

        x = randM();
        y = randM();
        z = randM();

        //粒子存活时间
        live = 3.0f;

        //粒子消散速度
        fade = (float)(rand() % 100) / 1000.0f + 0.003f;

        // The int 0..999 modulo the float 2 gives 0 or 1, so zPath is -1, 0 or 1 and tilts the
        // quad in depth by that much.
        zPath = rand() % RADIUS * randC();

        float speedX = 100.0f;
        // Each component is 0..99 times 100 with a random sign, so up to ±9900; divided by 2000
        // per draw, that moves at most 4.95 units per frame.
        xi = rand() % 100 * speedX * randC();
        yi = rand() % 100 * speedX * randC();
        zi = rand() % 100 * speedX * randC();
    }

    /**
     * Rebuilds both direct buffers on every call so the quad follows the current x, y, z. The top
     * edge sits at depth z - zPath and the bottom edge at z + zPath.
     */
    public void initVertexData(){

        //顶点坐标数据的初始化================begin============================
        vCount = 6;

        // Two triangles, top-left, bottom-left, bottom-right and then bottom-right, top-right,
        // top-left, matched vertex for vertex by the texture coordinates below.
        float vertices[] = new float[]
         {

             x - RADIUS,  y + RADIUS, z - zPath,
             x - RADIUS, y - RADIUS, z + zPath,
             x + RADIUS, y - RADIUS, z + zPath,

             x + RADIUS,  y - RADIUS,  z + zPath,
             x + RADIUS,  y + RADIUS,  z - zPath,
             x - RADIUS, y + RADIUS, z - zPath,

         };

        //创建顶点坐标数据buffer
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4); //一个float四个字节
        vbb.order(ByteOrder.nativeOrder());//设置本地顺序
        mVertexBuffer = vbb.asFloatBuffer();//转换为float型buffer
        mVertexBuffer.put(vertices);//向缓冲区中放入顶点坐标数据
        mVertexBuffer.position(0);//设置缓冲区起始位置

        //顶点坐标数据的初始化================end============================

        //顶点纹理坐标数据的初始化================begin============================

        float texCoor[]=new float[]//顶点纹理坐标数据数组
        {
            0,0, 0,1, 1,1,
            1,1, 1,0, 0,0
        };

        //创建顶点纹理坐标数据buffer
        ByteBuffer cbb = ByteBuffer.allocateDirect(texCoor.length*4);
        cbb.order(ByteOrder.nativeOrder());//设置本地顺序
        mTexCoorBuffer = cbb.asFloatBuffer();//转换为float型buffer
        mTexCoorBuffer.put(texCoor);
        mTexCoorBuffer.position(0);//设置缓冲区起始位置

        //顶点纹理坐标数据的初始化================end============================
    }

    /**
     * Each particle instance loads both shader files and links its own program, so N particles
     * create N programs.
     */
    public void initShader(Resources res){
        //加载顶点着色器的脚本内容
        mVertexShader= ShaderUtil.loadFromAssetsFile( "vertex.sh", res);
        //加载片元着色器的脚本内容
        mFragmentShader= ShaderUtil.loadFromAssetsFile( "frag.sh", res);
        //基于顶点着色器与片元着色器创建程序
        mProgram = ShaderUtil.createProgram(mVertexShader, mFragmentShader);
        //获取程序中顶点位置属性引用id
        maPositionHandle= GLES20.glGetAttribLocation(mProgram, "aPosition");
        //获取程序中顶点纹理坐标属性引用id
        maTexCoorHandle= GLES20.glGetAttribLocation(mProgram, "aTexCoor");
        //获取程序中总变换矩阵引用id
        muMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
    }

    /**
     * texId must name a texture on the current GL context; it is bound to texture unit 0 for this
     * draw.
     */
    public void drawSelf(int texId){

        initVertexData();

        GLES20.glUseProgram(mProgram);

        // setRotateM with angle 0 turns the fresh matrix into identity. The y, z and x rotations
        // that follow post-multiply it, so vertices turn about x first, then z, then y.
        mMMatrix = new float[16];

        Matrix.setRotateM(mMMatrix,0,0, 0, 1, 0);
        Matrix.rotateM(mMMatrix, 0, yAngle, 0, 1, 0);
        Matrix.rotateM(mMMatrix, 0, zAngle, 0, 0, 1);
        Matrix.rotateM(mMMatrix, 0, xAngle, 1, 0, 0);


        //将最终变换矩阵传入渲染管线
        GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false,
                MatrixState.getFinalMatrix(mMMatrix), 0);


        //为画笔指定顶点位置数据
        GLES20.glVertexAttribPointer
                (
                        maPositionHandle,
                        3,
                        GLES20.GL_FLOAT,
                        false,
                        3*4,
                        mVertexBuffer
                );
        //为画笔指定顶点纹理坐标数据
        GLES20.glVertexAttribPointer
                (
                        maTexCoorHandle,
                        2,
                        GLES20.GL_FLOAT,
                        false,
                        2*4,
                        mTexCoorBuffer
                );

        //允许顶点位置数据数组
        GLES20.glEnableVertexAttribArray(maPositionHandle);
        GLES20.glEnableVertexAttribArray(maTexCoorHandle);
        //绑定纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texId);

        //绘制纹理矩形
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vCount);

        // The move comes after drawing, so this frame shows the old position; for example xi =
        // 4000 adds 2 to x for the next frame.
        x += (xi / (slowdown * 1000));
        y += (yi / (slowdown * 1000));
        z += (zi / (slowdown * 1000));

        xi += xg;
        yi += yg;
        zi += zg;

        // Nothing here stops drawing at zero; the drawer calls reset() once live goes below zero.
        live -= fade;
    }
}
