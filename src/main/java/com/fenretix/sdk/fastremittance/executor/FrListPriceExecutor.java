/*
 * Sends a list-price query and passes the answer to a ResultListener. queryListPrice has the
 * builder encrypt the request, posts it to the configured list-price URL and parses the JSON
 * reply. An ERROR status ends in a ResponseException. For any other status, decryptCallback has
 * the parent decrypt the body and then chooses the listener method from the decrypted status.
 */
package com.fenretix.sdk.fastremittance.executor;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.fenretix.sdk.ConfigurationUtils;
import com.fenretix.sdk.Constants;
import com.fenretix.sdk.HttpClientUtils;
import com.fenretix.sdk.exception.ResponseException;
import com.fenretix.sdk.exception.UnknownException;
import com.fenretix.sdk.executer.Executer;
import com.fenretix.sdk.executer.ResultListener;
import com.fenretix.sdk.fastremittance.builder.FrListPriceQueryBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrListPriceExecutor extends Executer {

    static final Logger LOGGER = LoggerFactory.getLogger(FrListPriceExecutor.class);

    public void queryListPrice(FrListPriceQueryBuilder builder, ResultListener listener) {
        try {
            JSONObject requestData = builder.bothEncryptBuild();
            LOGGER.info("queryListPrice requestData:[" + requestData + "]");
            String responseStr = HttpClientUtils.post3(
                    ConfigurationUtils.getFrQueryListPriceUrl(),
                    requestData);
            // If the reply fails to parse, the exception is caught below and wrapped as an
            // UnknownException.
            JSONObject responseData = JSONObject.parseObject(responseStr, Feature.SortFeidFastMatch);
            LOGGER.info("queryListPrice responseStr:[" + responseStr + "]");

            String status = responseData.getString(Constants.STATUS);
            // The ERROR check reads the outer reply as received, before the parent's callback
            // decrypts anything.
            if (Constants.ERROR.equals(status)) {
                LOGGER.info("queryListPrice error decrypt responseData : {}", responseData);
                throw new ResponseException(responseData);
            }
            decryptCallback(responseData, listener);
        } catch (ResponseException e) {
            throw e;
        } catch (Exception e) {
            LOGGER.error("queryListPrice exception", e);
            throw new UnknownException(e);
        }
    }

    /**
     * Maps the decrypted status to a listener call: SUCCESS to success, FAILED to failure and
     * PROCESSING to pending. Any other or missing status throws a ResponseException that carries
     * the decrypted data.
     */
    private void decryptCallback(JSONObject responseData, ResultListener listener) {
        JSONObject decryptData = super.callback(responseData);
        String status = decryptData.getString(Constants.STATUS);
        if (Constants.SUCCESS.equals(status)) {
            listener.success(decryptData);
        } else if (Constants.FAILED.equals(status)) {
            listener.failure(decryptData);
        } else if (Constants.PROCESSING.equals(status)) {
            listener.pending(decryptData);
        } else {
            throw new ResponseException(decryptData);
        }
    }

}
