/*
 * Carries the per-test state: action helpers, a WebDriver, and result and reporting fields that
 * other code fills through setters and reads back through getters. getClassInstance is the only
 * method that does more than store or return a field. It casts the object TestNG reports for a
 * test result to TestInstance, so it works only when the test class is this class or a subclass.
 * Getters return the stored references themselves, so changing a returned JSONObject or list
 * changes this instance's state.
 */
package org.tornetro.config;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.openqa.selenium.WebDriver;
import org.tornetro.actions.BrowserActions;
import org.tornetro.actions.ElementActions;
import org.tornetro.actions.IBrowserActions;
import org.tornetro.actions.IElementActions;
import org.tornetro.actions.IMouseActions;
import org.tornetro.actions.MouseActions;
import org.tornetro.constants.Status;
import org.testng.ITestResult;

public class TestInstance {

    /**
     * The three action helpers come from the no-arg constructor or are injected, and setters can
     * replace them at any time.
     */
    private IBrowserActions browserActions;
    private IElementActions elementActions;
    private IMouseActions mouseActions;
    private String testDescription;
    /**
     * Both ids are primitive longs, so they read 0 until they are set.
     */
    private  long testCaseId;
    private long testResultId;
    private JSONObject testData;
    /**
     * Stored and returned as the same list reference, with no copy on set or get.
     */
    private List<Map<String,Object>> validations;
    /**
     * Uses the Status enum, while testStatus is a plain String; the two are set separately and
     * nothing here keeps them consistent.
     */
    private Status validationsStatus;
    private String logFile;
    private String testStatus;
    /**
     * Null after the no-arg constructor until setWebDriver is called; the four-argument
     * constructor sets it directly.
     */
    private WebDriver webDriver;
    private String loggerPath;
    private String failureMessage;
    private String stacktrace;
    private String s3UploadFinalScreen;
    private String s3UploadLogs;
    private String appName;
    private String appUrl;
    private String appDisplayName;
    private String transactionName;




    /**
     * Builds the default action implementations but leaves webDriver and every result field unset.
     */
    public TestInstance(){
        this.browserActions = new BrowserActions();
        this.elementActions = new ElementActions();
        this.mouseActions = new MouseActions();
    }

    /**
     * Stores each argument as given, with no null checks.
     */
    public TestInstance(IBrowserActions browserActions, IElementActions elementActions, IMouseActions mouseActions, WebDriver driver){
        this.browserActions = browserActions;
        this.elementActions = elementActions;
        this.mouseActions = mouseActions;
        this.webDriver = driver;
    }


    public IBrowserActions getBrowserActions(){
        return this.browserActions;
    }

    public IElementActions getElementActions(){
        return this.elementActions;
    }

    public IMouseActions getMouseActions(){ return this.mouseActions;}

    public WebDriver getWebDriver(){ return this.webDriver; }

    public void setWebDriver(WebDriver driver){ this.webDriver = driver;}

    public void setLoggerPath(String loggerPath){ this.loggerPath = loggerPath; }

    public String getLoggerPath(){ return this.loggerPath; }

    public void setBrowserActions(IBrowserActions browserActions){ this.browserActions = browserActions; }

    public void setElementActions(IElementActions elementActions){ this.elementActions = elementActions; }

    public void setMouseActions(IMouseActions mouseActions){ this.mouseActions = mouseActions; }

    public String getTestDescription() {return testDescription;    }

    public void setTestDescription(String testDescription) {
        this.testDescription = testDescription;
    }

    public long getTestCaseId() {
        return testCaseId;
    }

    public void setTestCaseId(long testCaseId) {
        this.testCaseId = testCaseId;
    }

    public long getTestResultId() { return testResultId; }

    public void setTestResultId(long testResultId) {
        this.testResultId = testResultId;
    }

    public JSONObject getTestData() {
        return testData;
    }

    public void setTestData(JSONObject testData) {
        this.testData = testData;
    }

    public List<Map<String,Object>> getValidations() {
        return validations;
    }

    public void setValidations(List<Map<String,Object>> validations) { this.validations = validations; }

    public String getLogFile() { return logFile; }

    public void setLogFile(String logFile) { this.logFile = logFile; }

    public String getTestStatus() { return testStatus;    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    /**
     * Class.cast throws ClassCastException when the test object is not a TestInstance, and a null
     * instance comes back as null.
     */
    public static TestInstance getClassInstance(ITestResult testResult){
        return  TestInstance.class.cast(testResult.getInstance());
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

    public String getS3UploadFinalScreen() {
        return s3UploadFinalScreen;
    }

    public void setS3UploadFinalScreen(String s3UploadFinalScreen) {
        this.s3UploadFinalScreen = s3UploadFinalScreen;
    }

    public String getS3UploadLogs() {
        return s3UploadLogs;
    }

    public void setS3UploadLogs(String s3UploadLogs) {
        this.s3UploadLogs = s3UploadLogs;
    }

    public Status getValidationsStatus() {
        return validationsStatus;
    }

    public void setValidationsStatus(Status validationsStatus) {
        this.validationsStatus = validationsStatus;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppDisplayName() {
        return appDisplayName;
    }

    public void setAppDisplayName(String appDisplayName) {
        this.appDisplayName = appDisplayName;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }
}
