/*
 * Holds a document's doc_file value as one mutable string field.
 */
package com.RenleLio.Bean.DocumentModule

class Document(var doc_file: String)
