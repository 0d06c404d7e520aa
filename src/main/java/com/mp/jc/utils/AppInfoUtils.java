/*
 * Computes hex digests of an installed package's signing certificates. getSingInfo takes the
 * certificates from getSignatures and hashes one with getSignatureString, while getSign hashes the
 * first certificate of one fixed package through md5Hex, digestHex and toHexString. Both paths
 * emit two lowercase hex digits per digest byte, so an MD5 result has 32 characters. Failures come
 * back as null or as the strings "signature is null" and "error!", not as exceptions.
 */
package com.mp.jc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoUtils {

    public static final String sSign_Type = "MD5";
    public static final byte ZERO_BYTE = 0;
    /**
     * 获取应用签名String
     */
    public static String getSingInfo(Context context, String pkgName, String signType) {
        // Only the exact string "MD5" is handled; any other signType or an empty array leaves
        // null. With MD5 only the first certificate is hashed, since the loop breaks after it.
        String signInfo = null;
        Signature[] sigs = getSignatures(context, pkgName);
        if (sigs == null) {
            return "signature is null";
        }

        for (Signature sig : sigs) {
            if ("MD5".equals(signType)) {
                signInfo = getSignatureString(sig, "MD5");
                break;
            }
        }

        return signInfo;
    }
    /**
     * 获取应用签名
     */
    public static String getSign(Context pContext) {
        // Stays null when the context or PackageManager is null or the fixed package is not
        // installed; that exception is swallowed.
        String lResult = null;
        if (pContext != null) {
            PackageManager lPackageManager = pContext.getPackageManager();
            if (lPackageManager != null) {
                try {
                    PackageInfo lPackInfo = lPackageManager.getPackageInfo("com.mingya.classictetris.chaos", PackageManager.GET_SIGNATURES);

                    if (lPackInfo != null) {
                        Signature lSignature = lPackInfo.signatures[0];
                        lResult = md5Hex(lSignature.toByteArray());
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return lResult;
    }
    /**
     * 对指定数据进行MD5编码，编码后转为16进制返回
     *
     * @param pData 指定要编码的数据
     */
    public static String md5Hex(byte[] pData) {
        return digestHex(pData, "md5");
    }

    /**
     * 对指定数据进行摘要编码，编码后转为16进制返回
     *
     * @param pData 指定要编码的数据
     */
    private static String digestHex(byte[] pData, String pDigestAlgorithm) {
        String lDigestAlgorithm;
        // A null or blank name falls back to MD5; otherwise the name passes through, and
        // getInstance ignores case, so "md5" resolves.
        if (pDigestAlgorithm == null || pDigestAlgorithm.trim().length() == 0) {
            lDigestAlgorithm = "MD5";
        } else {
            lDigestAlgorithm = pDigestAlgorithm;
        }
        try {
            MessageDigest lMessageDigest = MessageDigest.getInstance(lDigestAlgorithm);
            lMessageDigest.reset();
            lMessageDigest.update(pData);
            return toHexString(lMessageDigest.digest());
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 将指定的字节数组转为16进制字符串
     */
    private static String toHexString(byte[] pBytes) {
        StringBuilder lStringBuilder = new StringBuilder();
        for (byte lByte : pBytes) {
            // Adding 0x100 forces three hex digits so substring keeps two with a leading zero:
            // byte 0x05 gives "105" then "05"; byte -1 masks to 0xFF, giving "1ff" then "ff".
            lStringBuilder.append(Integer.toHexString(0x0100 + (lByte & 0x00FF)).substring(1, 3));
        }
        return lStringBuilder.toString();
    }


    public static Signature[] getSignatures(Context context, String pkgName) {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // getSingInfo turns this null into "signature is null".
            return null;
        }
        return pinfo.signatures;
    }

    /**
     * 将签名转换成16进制摘要字符串
     */
    public static String getSignatureString(Signature signature, String algorithm) {
        byte[] signatureBytes = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(signatureBytes);
                int length = digest.length;
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    // & binds before |, so this is 0x100 | (digest[i] & 0xFF); byte -16 gives
                    // "1f0" then "f0".
                    String hex = Integer.toHexString(0x100 | 0xFF & digest[i]).substring(1, 3);
                    stringBuilder.append(hex);
                }
                return stringBuilder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached when the algorithm name is unknown.
        return "error!";
    }
}
