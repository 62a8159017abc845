/*
 * Finds a method by name and exact parameter types on the object's class, or else on each
 * superclass up to Object, then makes it accessible and invokes it. This lets private and
 * inherited methods be called. It returns null for a null obj, an empty name, no match, a thrown
 * call or a void method.
 */
package com.ixvera.partypark.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 *@description：
 * 根据方法名反射调用方法，可调用私有方法及父类中声明的方法
 */
public class ReflectUtil {

    /**
     * 根据方法名调用方法
     * obj 类实例
     * methodName  方法名
     * args 参数
     * types参数类型
     */
    public static Object invokeMethod(Object obj, String methodName, Object[] args, Class[] types)
    {
        Object result=null;
        if (obj==null|| TextUtils.isEmpty(methodName)){
            return result;
        }
        Class clazz=obj.getClass();
        Method method=null;
        // The loop stops before Object, so methods declared only on Object are never found.
        while (clazz!=Object.class){
            try{
                method=clazz.getDeclaredMethod(methodName,types);
                break;
            }catch (Exception e){
                clazz=clazz.getSuperclass();
            }
        }
        if (method!=null){
            method.setAccessible(true);
            try{
                result=method.invoke(obj,args);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }
}
