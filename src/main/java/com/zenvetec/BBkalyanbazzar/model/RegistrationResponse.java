package com.zenvetec.BBkalyanbazzar.model;

/** The server's answer to a request for points: whether it was taken, and a message to show. */
public class RegistrationResponse extends UpdateResponse {
}
