/*
 * Base for recognizer tasks that run over one source string and count down a shared CountDownLatch
 * once they have collected results. The list constructor supports doRecognize, which splits text
 * at punctuation and asks each engine in the list about every segment. The single-engine
 * constructor supports recognize, which hands the whole text to one engine at offset zero.
 * Subclasses reach the constructor state through the getters.
 */
package com.oblefen.ssdk.core.threadpool;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.IRecognizedManager;
import com.oblefen.ssdk.core.PunctuationCharTokenier;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.core.Tokenier;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.SegmentInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstructRecognizer {

    private static AtomicInteger atomicInteger = new AtomicInteger(1);

    private static AtomicInteger atomicInteger2 = new AtomicInteger(1);




    private IRecognizedManager recognizedManager;

    private final String sourceData;

    private  List<RecognizerEngine> simpleRecognizerList;

    private RecognizerEngine simpleRecognizer;

    private  CountDownLatch countDownLatch;

     /**
      * List-based constructor, used by doRecognize; simpleRecognizer stays null here, so recognize
      * cannot be used on such an instance.
      */
     AbstructRecognizer(String sourceData, CountDownLatch countDownLatch, List<RecognizerEngine> simpleRecognizerList){

        this.recognizedManager = RecognizedBuilder.build();
        this.countDownLatch = countDownLatch;
        this.simpleRecognizerList = simpleRecognizerList;
        this.sourceData = sourceData;

    }

    /**
     * Single-engine constructor, used by recognize; simpleRecognizerList stays null here, so
     * doRecognize needs the other constructor.
     */
    AbstructRecognizer(String sourceData, CountDownLatch countDownLatch, RecognizerEngine simpleRecognizer){

        this.recognizedManager = RecognizedBuilder.build();
        this.countDownLatch = countDownLatch;
        this.sourceData = sourceData;
        this.simpleRecognizer = simpleRecognizer;

    }

    /**
     * Returns the class-wide counter that every instance shares, not a per-task value.
     */
    public static AtomicInteger getAtomicInteger() {
        return atomicInteger;
    }

    /**
     * Tokenizes the argument, not the sourceData field; results are appended in segment order, and
     * within one segment in engine-list order.
     */
    public List<MatchedText> doRecognize(String sourceData, SegmentEnum segmentEnum){
        List<MatchedText> resultList = new LinkedList<>();
        Tokenier tokenier = new PunctuationCharTokenier(sourceData);
        while(tokenier.hasNext()){
            // The requested segment type is passed to the tokenizer for each step.
            SegmentInfo segmentInfo = tokenier.next(segmentEnum);
            for(RecognizerEngine recognizerEngine : simpleRecognizerList){
                // Each engine receives the segment's word, its start index and itself as the third
                // argument.
                List<MatchedText> matchedTextList = recognizerEngine.recognize(segmentInfo.getWord(),segmentInfo.getStartIndex(), recognizerEngine);
                // Null or empty engine results are skipped, so the list holds only real matches.
                if(matchedTextList != null && matchedTextList.size() > 0){
                    resultList.addAll(matchedTextList);
                }
            }
        }
        // Reached only if tokenizing and every engine call return normally; an exception leaves
        // the latch count unchanged.
        countDownLatch.countDown();
        return resultList;
    }

    public void DEBUG_Tokenier(long startTime,String info){
    }

    public void DebugInfo(SegmentInfo segmentInfo){
        for(SegmentEnum segmentEnum: segmentInfo.getWordTypes()){
        }
    }

    public CountDownLatch getCountDownLatch() {
        return countDownLatch;
    }

    public IRecognizedManager getRecognizedManager() {
        return recognizedManager;
    }

    public RecognizerEngine getSimpleRecognizer() {
        return simpleRecognizer;
    }

    public List<RecognizerEngine> getSimpleRecognizerList() {
        return simpleRecognizerList;
    }

    public String getSourceData() {
        return sourceData;
    }

    public List<MatchedText> recognize(String sourceData){
        // Calls through the engine's getRecognizer() with the whole text at offset 0, passing the
        // engine itself along.
        List<MatchedText> matchedTextList = getSimpleRecognizer().getRecognizer().recognize(sourceData, 0, getSimpleRecognizer());
        if(matchedTextList!=null)
            matchedTextList.size();
        // The latch is counted down even when the result is null, so callers must handle a null
        // list.
        getCountDownLatch().countDown();
        return matchedTextList;
    }


}
