/*
 * Callable that re-runs recognition on text already matched. It feeds each match's text and start
 * position to the engines registered under the NUMBER, LETTER and ALPHANUMERIC keys, and the
 * default branch skips every other key. Results from all engines are gathered into one list in
 * input order. The shared latch is counted down after the loop so a coordinator can wait for every
 * submitted task.
 */
package com.oblefen.ssdk.core.threadpool;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.IRecognizedManager;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class NewAlphaNumericRecogizedThread implements Callable<List<MatchedText>> {

    /**
     * Static counter that all instances share, exposed through getAtomicInteger.
     */
    private static AtomicInteger atomicInteger = new AtomicInteger(1);

    private IRecognizedManager recognizedManager;

    private Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap;
    private List<MatchedText> matchedTextList;
    private CountDownLatch countDownLatch;

    public NewAlphaNumericRecogizedThread(List<MatchedText> matchedTextList, CountDownLatch countDownLatch, Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap) {
        this.recognizedManager = RecognizedBuilder.build();
        this.countDownLatch = countDownLatch;
        this.segmentEnumListMap = segmentEnumListMap;
        this.matchedTextList = matchedTextList;
    }

    public static AtomicInteger getAtomicInteger() {
        return atomicInteger;
    }

    @Override
    public List<MatchedText> call() throws Exception {
        List<MatchedText> resultList = new LinkedList<>();
        // Matches form the outer loop and map entries the inner one, so each qualifying engine
        // list runs once per match: with 3 matches and engines under NUMBER and LETTER, both lists
        // run 3 times.
        for (MatchedText matchedText : matchedTextList) {
            for (Map.Entry<SegmentEnum, List<RecognizerEngine>> item : segmentEnumListMap.entrySet()) {
                switch (item.getKey()) {
                    case NUMBER:
                    case LETTER:
                    case ALPHANUMERIC:

                        for (RecognizerEngine recognizerEngine : item.getValue()) {
                            // Calls through getRecognizer() with the match's text, its start
                            // position and the engine itself.
                            List<MatchedText> matchedTextResultList = recognizerEngine.getRecognizer().recognize(matchedText.getText(),matchedText.getStart(),recognizerEngine);
                            // Null or empty results add nothing.
                            if (matchedTextResultList != null && matchedTextResultList.size() > 0)
                                resultList.addAll(matchedTextResultList);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Counted down only when every recognize call returns normally; an exception propagates
        // before this line.
        countDownLatch.countDown();
        return resultList;
    }

}
