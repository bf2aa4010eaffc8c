/*
 * Frames requests to the config server and unpacks its responses. A request body holds a shared
 * parameter block followed by api/data entries; it is gzipped, encoded by NetworkCipher, and
 * prefixed with plain common parameters. A response holds a length word, a compression flag and an
 * encoded payload of api/data entries. Every length is a 4-byte big-endian int, written by
 * intToBytes and read by readInt32.
 */
package com.elbebex.taichi.d;

import com.elbebex.taichi.network.NetworkCipher;
import com.elbebex.taichi.network.NetworkParams;
import com.elbebex.taichi.network.NetworkResponse;

public class ResponseCodec {

    /**
     * Returns null when the common parameters are missing or NetworkCipher.encode returns null.
     */
    private static byte[] buildRequest(
            byte[] commonParams, byte[] bodyParams, String[] ids, byte[]... requestBodyArray) {
        if (commonParams == null) {
            return null;
        }
        byte[] result = packRequestBody(bodyParams, ids, requestBodyArray);
        // If compression throws, the uncompressed bytes are passed on unchanged.
        result = compressQuietly(result);
        result = NetworkCipher.encode(result);
        if (result == null) {
            return null;
        }
        return packPlainBody(commonParams, result);
    }


    /**
     * Needs at least 4 bytes, because the first arraycopy reads them unconditionally. A nonzero
     * first word gives code -1 with every byte after it. Otherwise byte 4 is the gzip flag, byte 5
     * is skipped, and the rest is decoded. Codes -2 and -3 mark a payload that is too short,
     * cannot be decoded or is malformed. Null is returned when the entry count is 0 or is negative
     * when read as a signed byte.
     */
    public static NetworkResponse decodeResponse(byte[] responseDataBytes) {
        byte[] headerLengthBytes = new byte[4];
        System.arraycopy(responseDataBytes, 0, headerLengthBytes, 0, 4);
        final int headerLength = readInt32(headerLengthBytes);
        if (headerLength != 0) {
            int serverApiDiff = responseDataBytes.length - 4;
            byte[] bytes = new byte[serverApiDiff];
            System.arraycopy(responseDataBytes, 4, bytes, 0, serverApiDiff);
            return new NetworkResponse(-1, bytes);
        }
        if (responseDataBytes.length < 6) {
            return new NetworkResponse(-2, null);
        }
        final byte extraHeader = responseDataBytes[4];
        int dataLength = responseDataBytes.length - 6;
        byte[] realResponseDataBytes = new byte[dataLength];
        System.arraycopy(responseDataBytes, 6, realResponseDataBytes, 0, dataLength);
        realResponseDataBytes = NetworkCipher.decode(realResponseDataBytes);
        if (realResponseDataBytes == null || realResponseDataBytes.length == 0) {
            return new NetworkResponse(-2, null);
        }
        if (extraHeader == 1) {// 服务端使用 gzip 压缩
            realResponseDataBytes = GzipUtils.gzipDecompress(realResponseDataBytes);
        }
        if (realResponseDataBytes == null || realResponseDataBytes.length == 0) {
            return new NetworkResponse(-3, null);
        }

        NetworkResponse response = null;
        // Example: the payload {1, 0,0,0,101, 0,0,0,2, 10,11} holds one entry for api 101 with two
        // data bytes, and yields code 0 with {10,11}; any bytes after the last entry are ignored.
        byte serverResponseCount = realResponseDataBytes[0];// 返回数据的个数
        int pos = 1;
        for (int i = 0; i < serverResponseCount; i++) {
            // Each entry needs 8 header bytes; together with the length check below, this keeps a
            // corrupt length from reading past the end.
            if (realResponseDataBytes.length - pos < 8) {
                return new NetworkResponse(-3, null);
            }
            //读取写入的api
            byte[] serverApi = new byte[4];
            // The api word is read only to move pos forward.
            System.arraycopy(realResponseDataBytes, pos, serverApi, 0, 4);
            pos += 4;

            //读取data长度
            byte[] dataLengthBytes = new byte[4];
            System.arraycopy(realResponseDataBytes, pos, dataLengthBytes, 0, 4);
            pos += 4;
            int serverDataLength = readInt32(dataLengthBytes);
            if (serverDataLength < 0 || serverDataLength > realResponseDataBytes.length - pos) {
                return new NetworkResponse(-3, null);
            }

            //读取 Data
            byte[] serverData = new byte[serverDataLength];
            System.arraycopy(realResponseDataBytes, pos, serverData, 0, serverDataLength);
            pos += serverDataLength;

            // 多个返回数据时保留最后一个
            response = new NetworkResponse(0, serverData);
        }
        return response;

    }

    /**
     * 数据包格式为:
     * [个数(1个字节)][公共参数长度(4个字节)][公共参数]
     * 之后每个请求为: [api(4个字节)][长度(4个字节)][requestData]
     *
     * @param bodyParamsBytes  公共参数
     * @param apiArray         请求api
     * @param requestBodyArray 请求数据
     * @return 请求数据字节码
     */

    private static byte[] packRequestBody(byte[] bodyParamsBytes, String[] apiArray, byte[][] requestBodyArray) {
        // apiArray and requestBodyArray must have equal lengths: a longer apiArray indexes past
        // the bodies, and a shorter one leaves zero bytes at the end. A non-numeric api makes
        // Integer.parseInt throw out of buildSimpleRequest.
        byte[] requestData;
        // The count is stored in one byte, so totals above 127 wrap to negative values.
        final byte packageCount = (byte) (1 + requestBodyArray.length);// 个数=1个公共参数+请求数据的个数
        // Example: a 10-byte parameter block and one 3-byte body give 1 + 4 + 10 + (4 + 4 + 3) =
        // 26 bytes.
        int totalLength = 0;
        totalLength += 1;// 个数 所占字节数
        totalLength += 4;// bodyParametersBytes 所占字节数
        totalLength += bodyParamsBytes.length;// bodyParametersBytes 的长度
        for (byte[] requestBytes : requestBodyArray) {
            totalLength += 4;// 请求api 所占字节数
            totalLength += 4;// 请求数据 长度所占字节数
            totalLength += requestBytes.length;// 请求数据 长度
        }
        requestData = new byte[totalLength];

        int pos = 0;

        // 第一个字节为数据包的个数
        requestData[pos++] = packageCount;


        byte[] bodyParamsCountBytes = intToBytes(bodyParamsBytes.length);
        System.arraycopy(bodyParamsCountBytes, 0, requestData, pos, bodyParamsCountBytes.length);
        pos += bodyParamsCountBytes.length;
        System.arraycopy(bodyParamsBytes, 0, requestData, pos, bodyParamsBytes.length);
        pos += bodyParamsBytes.length;

        for (int i = 0; i < apiArray.length; i++) {
            byte[] apiBytes = intToBytes(Integer.parseInt(apiArray[i]));
            System.arraycopy(apiBytes, 0, requestData, pos, apiBytes.length);
            pos += apiBytes.length;

            byte[] authParamsBytes = requestBodyArray[i];
            byte[] authParamsCountBytes = intToBytes(authParamsBytes.length);
            System.arraycopy(authParamsCountBytes, 0, requestData, pos, authParamsCountBytes.length);
            pos += authParamsCountBytes.length;
            System.arraycopy(requestBodyArray[i], 0, requestData, pos, authParamsBytes.length);
            pos += requestBodyArray[i].length;
        }
        return requestData;
    }


    /**
     * 将各部分组合在一起发送给服务器。
     * 格式为: [0(1个字节)][commonParams 长度(4个字节)][commonParams][networkDataBytes]
     *
     * @param commonParams     放在数据之前的参数
     * @param networkDataBytes 编码后的请求数据
     * @return 请求数据字节码
     */
    private static byte[] packPlainBody(byte[] commonParams, byte[] networkDataBytes) {
        byte[] paramsLenBytes = intToBytes(commonParams.length);// commonParams 长度对应的字节流
        final int totalLength = 1 + paramsLenBytes.length + commonParams.length + networkDataBytes.length;

        byte[] requestData = new byte[totalLength];

        int pos = 0;
        requestData[pos++] = (byte) 0;

        System.arraycopy(paramsLenBytes, 0, requestData, pos, paramsLenBytes.length);
        pos += paramsLenBytes.length;

        System.arraycopy(commonParams, 0, requestData, pos, commonParams.length);
        pos += commonParams.length;

        System.arraycopy(networkDataBytes, 0, requestData, pos, networkDataBytes.length);

        return requestData;
    }

    /**
     * Big-endian: {0,0,1,2} gives 258 and {0xFF,0xFF,0xFF,0xFF} gives -1; b must hold at least 4
     * bytes.
     */
    public static int readInt32(byte[] b) {
        int r0 = (b[0] & 0xFF) << 24;
        int r1 = (b[1] & 0xFF) << 16;
        int r2 = (b[2] & 0xFF) << 8;
        int r3 = b[3] & 0xFF;
        return r0 | r1 | r2 | r3;
    }

    /**
     * Wraps one api and its body together with the common and body parameters from NetworkParams.
     */
    public static byte[] buildSimpleRequest(String api, byte[] requestData) {
        return buildRequest(NetworkParams.getCommonParams(), NetworkParams.getBodyParams(), new String[]{api}, new byte[][]{requestData});
    }

    /**
     * Inverse of readInt32: 258 gives {0,0,1,2}.
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 24 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    private static byte[] compressQuietly(byte[] data) {
        try {
            return GzipUtils.gzipCompress(data);
        } catch (Exception ignored) {

        }
        return data;
    }

}
