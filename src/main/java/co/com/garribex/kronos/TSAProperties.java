package co.com.garribex.kronos;

import co.com.garribex.kronos.exception.KronosException;

import java.io.Serializable;

/**
 * Class to create the request to generate the time stamp 
 * 
 */
public class TSAProperties implements Serializable {

    private static final long serialVersionUID = -6379993678600096427L;

    /**
     * URL TSA Server
     */
    private String URL;

    /**
     * OID TSA Policy Server.
     */
    private String policyOID;

    /**
     * Bytes to stamp, it can be the file directly.
     */
    private byte[] bytesToStamp;

    /**
     * Indicate whether the bytesToStamp are a hash (true) or the file (false).
     */
    private boolean isHash;

    /**
     * Algorithm for the creation of the time stamp. 
     */
    private String TSAAlgorithm;

    /**
     * Timeout for connection establishment and time stamp generation.
     */
    private Integer timeout;

    /**
     * Authentication to be established with the TSA Server.
     */
    private TSAAuthentication authentication;

    /**
     * Retries to be performed when calling to the TSA Server if the request fails.
     */
    private Integer attempt;

    /**
     * Constructor.
     * 
     * @param URL Address to the Timestamp Server. 
     * @param policyOID Time stamping policy.
     * @param bytesToStamp Bytes to be stamped. 
     * @param isHash If they are the result of a sealed then the value is true.
     * @param hashAlgorithm Algorithm used for the creation of the seal.
     * @param authentication Authentication to the Timestamp Server.
     */
    public TSAProperties(String URL, String policyOID, byte[] bytesToStamp, boolean isHash, String hashAlgorithm,
	    TSAAuthentication authentication) {
	super();
	this.authentication = authentication;
	this.bytesToStamp = bytesToStamp;
	this.isHash = isHash;
	this.policyOID = policyOID;
	this.URL = URL;
	// An absent or empty algorithm falls back to SHA-1. The same name is later used both to hash
	// the content and to pick the algorithm OID sent to the TSA.
	if (hashAlgorithm != null && !hashAlgorithm.isEmpty()) {
	    this.TSAAlgorithm = hashAlgorithm;
	} else {
	    this.TSAAlgorithm = "SHA-1";
	}
    }

    /**
     * Constructor.
     * 
     * @param URL Address to the Timestamp Server. 
     * @param policyOID Time stamping policy.
     * @param TSAAlgorithm Algorithm used for the creation of the seal.
     * @param authentication Authentication to the Timestamp Server.
     */
    public TSAProperties(String URL, String policyOID, String TSAAlgorithm, TSAAuthentication authentication) {
	super();
	this.authentication = authentication;
	this.policyOID = policyOID;
	this.URL = URL;
	// Same fallback as the other constructor: null or empty becomes SHA-1.
	if (TSAAlgorithm != null && !TSAAlgorithm.isEmpty()) {
	    this.TSAAlgorithm = TSAAlgorithm;
	} else {
	    this.TSAAlgorithm = "SHA-1";
	}
    }

    /**
     * Constructor.
     * 
     * @param URL Address to the Timestamp Server. 
     * @param authentication Authentication to the Timestamp Server.
     */
    public TSAProperties(String URL, TSAAuthentication authentication) {
	// Bytes, policy and algorithm stay null here. validate() rejects the missing bytes, and
	// TSAAlgorithm has no default on this path.
	super();
	this.authentication = authentication;
	this.URL = URL;
    }

    /**
     * Constructor.
     */
    public TSAProperties() {
    }

    /**
     * Validate that the object has the mandatory fields completed so that the seal can be made.
     * 
     * @throws KronosException If any of the data is invalid an exception is thrown with the indication of the fault found.
     */
    public void validate() throws KronosException {

	// Checks run in this order and stop at the first failure, so only one fault is reported per
	// call.
	if (this.authentication == null) {
	    throw new KronosException(KronosException.getMessage("T103") + " El tipo de autenticacion TSAAthentication no puede ser nulo.");
	}

	if (this.bytesToStamp == null || this.bytesToStamp.length == 0) {
	    throw new KronosException(KronosException.getMessage("T103") + " Los bytes a estampar no pueden estar vacíos.");
	}

	if (this.URL == null || this.URL.isEmpty()) {
	    throw new KronosException(KronosException.getMessage("T103") + " La URL de la TSA no puede estar vacía");
	}
	// validate() also fills defaults, so it changes the object. A null timeout becomes 5000 ms and
	// a null attempt becomes 0, meaning a single try. Zero is accepted for both; only negatives
	// are rejected.
	if (this.timeout == null) {
	    this.timeout = 5000;
	} else if (this.timeout < 0) {
	    throw new KronosException(KronosException.getMessage("T109001"));

	}

	if (this.attempt == null) {
	    this.attempt = 0;
	} else if (this.attempt < 0) {
	    throw new KronosException(KronosException.getMessage("T109002"));

	}

	// Authentication-specific checks run last, after the general fields are checked and the
	// defaults are filled.
	this.authentication.validate();

    }

    public String getURL() {
	return URL;
    }

    public void setURL(String uRL) {
	URL = uRL;
    }

    public String getPolicyOID() {
	return policyOID;
    }

    public void setPolicyOID(String policyOID) {
	this.policyOID = policyOID;
    }

    public byte[] getBytesToStamp() {
	return bytesToStamp;
    }

    /**
     * Bytes and the hash flag are set together so they cannot disagree. stampObject relies on this
     * to swap the content for its digest.
     */
    public void setBytesToStamp(byte[] bytesToStamp, boolean isHash) {
	this.bytesToStamp = bytesToStamp;
	this.isHash = isHash;
    }

    public boolean isHash() {
	return isHash;
    }

    public void setHash(boolean isHash) {
	this.isHash = isHash;
    }

    public TSAAuthentication getAuthentication() {
	return authentication;
    }

    public void setAuthentication(TSAAuthentication authentication) {
	this.authentication = authentication;
    }

    public String getTSAAlgorithm() {
	return TSAAlgorithm;
    }

    public void setTSAAlgorithm(String tSAAlgorithm) {
	TSAAlgorithm = tSAAlgorithm;
    }

    public Integer getTimeout() {
	return timeout;
    }

    public void setTimeout(Integer timeout) {
	this.timeout = timeout;
    }

    public Integer getAttempt() {
	return attempt;
    }

    public void setAttempt(Integer attempt) {
	this.attempt = attempt;
    }

}
