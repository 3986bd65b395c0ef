/*
 * Accepts regex hits as public IPv4 addresses in the WrapRegexRecognizer flow. checkBeforeRegex
 * lets every text through. checkAfterRegex demands four dot-separated parts with a first octet
 * from 10 to 255 and the others at most 255, then checkIp drops the private ranges.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

public class Ipv4RegexRecognizer extends WrapRegexRecognizer {

    /**
     * A regex, since String.split takes a pattern and an unescaped dot would match any character.
     */
    public static final String IPV4_SEPARATOR = "\\.";

    public Ipv4RegexRecognizer() {

    }

    public Ipv4RegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    /**
     * 判断ip是否是内网ip,如果是则筛选出.
     * 内网环境有三类ip段：
     * 10.0.0.0--------10.255.255.255
     * 172.16.0.0-----172.31.255.255
     * 192.168.0.0-----192.168.255.255
     */
    private boolean checkIp(MatchedText matchedText, String sourceText) {
        String[] item = matchedText.getText().split(IPV4_SEPARATOR);
        // Fewer than four parts is treated as not public.
        if (item == null || item.length <= 3) {
            return false;
        } else {
            if (Integer.parseInt(item[0]) == 10) {
                //判断第一段ip是否等于10，如果等于，则说明是内网ip
                return false;
            } else if (Integer.parseInt(item[0]) == 172 && (Integer.parseInt(item[1]) >= 16 && Integer.parseInt(item[1]) <= 31)) {
                //判断是否第一段等于172并且第二段处于16-31之间，如果等于则说明是内网ip
                return false;
            } else if (Integer.parseInt(item[0]) == 192 && Integer.parseInt(item[1]) == 168) {
                //最后就是判断是否满足192.168，如果满足，则说明是内网ip
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String sourceText) {

        // Integer.parseInt is not guarded here, so a non-numeric part throws NumberFormatException
        // to the caller.
        String[] s = matchedText.getText().split(IPV4_SEPARATOR);
        if (s.length != 4)
            return false;
        boolean isOk = true;
        if (Integer.parseInt(s[0]) < 10 || Integer.parseInt(s[0]) > 255) {
            isOk = false;
        } else if (Integer.parseInt(s[1]) > 255) {
            isOk = false;
        } else if (Integer.parseInt(s[2]) > 255) {
            isOk = false;
        } else if (Integer.parseInt(s[3]) > 255) {
            isOk = false;
        }
        if (!isOk) {
            return false;
        }

        return checkIp(matchedText, sourceText);
    }


    @Override
    protected boolean checkBeforeRegex(String sourceText, RecognizerEngine ruleRecognizeEngine) {
        return true;
    }
}
