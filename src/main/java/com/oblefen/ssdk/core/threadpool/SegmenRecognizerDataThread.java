/*
 * Callable that splits its source text at punctuation and passes only segments tagged ALPHANUMERIC
 * to the engines listed under that key in the map. A segment may carry several word types, and it
 * reaches the engines for each ALPHANUMERIC entry among them. Matches are collected in segment
 * order, and the shared latch is counted down after the whole text has been scanned.
 */
package com.oblefen.ssdk.core.threadpool;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.PunctuationCharTokenier;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.core.Tokenier;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.SegmentInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class SegmenRecognizerDataThread implements Callable<List<MatchedText>> {

    private static AtomicInteger atomicInteger = new AtomicInteger(1);

    private static AtomicInteger atomicInteger2 = new AtomicInteger(1);

    private Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap;

    private  CountDownLatch countDownLatch;

    private String sourceData;

    public SegmenRecognizerDataThread( String sourceData,CountDownLatch countDownLatch,Map<SegmentEnum, List<RecognizerEngine>> segmentEnumListMap){
        this.segmentEnumListMap = segmentEnumListMap;
        this.countDownLatch = countDownLatch;
        this.sourceData = sourceData;
    }

    @Override
    public List<MatchedText> call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<MatchedText> resultList = new LinkedList<>();
        Tokenier tokenier = new PunctuationCharTokenier(sourceData);
        while(tokenier.hasNext()){
            // Uses the no-argument next(), so the tokenizer assigns the word types that are
            // checked below.
            SegmentInfo segmentInfo = tokenier.next();
            for(SegmentEnum segmentEnum : segmentInfo.getWordTypes()){
                // only alphanumeric segments are handed to the engines
                if (segmentEnum == SegmentEnum.ALPHANUMERIC) {
                        // The map must hold a list for ALPHANUMERIC; a null entry would throw as
                        // soon as an alphanumeric segment appears.
                        for(RecognizerEngine recognizerEngine : segmentEnumListMap.get(segmentEnum)){
                            List<MatchedText> matchedTextList = recognizerEngine.recognize(segmentInfo.getWord(),segmentInfo.getStartIndex(), recognizerEngine);
                            if(matchedTextList != null && matchedTextList.size() > 0){
                                resultList.addAll(matchedTextList);
                            }
                        }
                }
        }
        }
        // Reached only if tokenizing and every engine call complete without throwing.
        countDownLatch.countDown();

        return resultList;
    }
    private void printfDebugInfo(SegmentInfo segmentInfo) {
        for(SegmentEnum segmentEnum: segmentInfo.getWordTypes()){
        }
    }
}
