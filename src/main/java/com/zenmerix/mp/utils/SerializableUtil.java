/*
 * Turns Serializable objects and lists into Base64 text using Java object serialization, and back
 * again. list2String pairs with string2List, and obj2Str with str2Obj. Both sides use Android's
 * Base64.DEFAULT flags, so text from one side decodes on the other.
 */
package com.zenmerix.mp.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 序列化工具
 */
public class SerializableUtil {

    /**
     * 将List类型的数据转换成String类型
     *
     * @param <E> 范型
     * @return String 转换后的结果
     */
    public static <E> String list2String(List<E> list) throws IOException {
        //实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节数据。
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
//        ObjectOutputStream写出的顺序如下：
//        魔数
//        版本号
//        标记位
//        最终的字节数组
        //writeObject 方法负责把指定的序列化对象写入ByteArrayOutputStream
        objectOutputStream.writeObject(list);
        //最后，通过byteArrayOutputStream的toByteArray方法获取经过objectOutputStream序列化的字节数据。
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        //base 64 编码
        String result = new String(Base64.encode(byteArray, Base64.DEFAULT));
        // The list and every element must be Serializable; otherwise writeObject above throws
        // NotSerializableException, which is an IOException.
        objectOutputStream.close();
        return result;
    }

    /**
     * 将Object类型的数据转换成String类型
     *
     * @return String 转换后的结果
     */
    public static String obj2Str(Object obj) throws IOException {
        if (obj == null) {
            // A null object becomes the empty string rather than an encoded null.
            return "";
        }
        //实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节数据。
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
//        ObjectOutputStream写出的顺序如下：
//        魔数
//        版本号
//        标记位
//        最终的字节数组
        //writeObject 方法负责把指定的序列化对象写入ByteArrayOutputStream
        objectOutputStream.writeObject(obj);
        //最后，通过byteArrayOutputStream的toByteArray方法获取经过objectOutputStream序列化的字节数据。
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        //base 64 编码
        String result = new String(Base64.encode(byteArray, Base64.DEFAULT));
        objectOutputStream.close();
        return result;
    }

    /**
     * 将String类型的数据转换成Object
     *
     * @return Object 转换后的结果
     */
    public static Object str2Obj(String str) throws IOException {
        // Decodes with the same flag used for encoding; text that is not valid Base64 makes
        // Base64.decode throw IllegalArgumentException.
        byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

        // The constructor reads the serialization stream header, so bytes that are not serialized
        // Java data fail here with an IOException.
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object result;
        try {
            result = ois.readObject();
        } catch (ClassNotFoundException e) {
            // If the stored object's class cannot be found in this app, the result is null instead
            // of an exception.
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 将String类型的数据转化成List类型
     *
     * @param listString 要转换的字符
     * @return List 结果
     */

    public static <E> List<E> string2List(String listString) throws IOException {
        byte[] bytes = Base64.decode(listString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

        ObjectInputStream ois = new ObjectInputStream(bais);
        List<E> result;
        try {
            // The cast checks only that the object is a List; element types are not checked, so a
            // wrong E shows up later, when elements are used.
            result = (List<E>) ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
