/*
 * Keeps an undo/redo history of transactions, each paired with a committed flag, in a list used as
 * a ring with a current-index pointer. Adding first drops uncommitted entries just behind the
 * pointer, then writes after it, wrapping to 0 once the size limit is reached. Rollback and
 * rollforward move the pointer circularly and suppress the next add.
 */
package hec.metvue.nb.helpers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class either takes an infinite set of transactions for undo/redo, or a
 * finite number determined by the argument used in the constructor.
 */
public class RingBuffer<T> {

  /**
   * Each entry holds a transaction and whether it has been committed; uncommitted ones are pruned.
   */
  private final List<Map.Entry<T, Boolean>> _transactions = new ArrayList<>();
  private final int _maxTxnCount;
  /**
   * Index of the current transaction, -1 while nothing has been added.
   */
  int _curTxnIdx = -1;
  /**
   * Set by rollback and rollforward so the next addTxn call is dropped once.
   */
  private boolean _ignoreNextAdd = false;

  public RingBuffer() {
    _maxTxnCount = Integer.MAX_VALUE;
  }

  public RingBuffer(int maxTxnCount) {
    _maxTxnCount = maxTxnCount;
  }

  public void addTxn(T txn) {
    addTxn(txn, false);
  }

  /**
   * Example with a limit of 3 and a full list where the pointer is 2: the pointer wraps to 0 and
   * entry 0 is overwritten.
   */
  public void addTxn(T txn, boolean commit) {
    if (_ignoreNextAdd) {
      _ignoreNextAdd = false;
      return;
    }
    removeUncommittedTransactions();

    // Wraps to 0 once the maximum is reached; once the buffer is full the entry at that index is
    // overwritten.
    _curTxnIdx = (_curTxnIdx + 1) % _maxTxnCount;
    if (_transactions.size() >= _maxTxnCount) {
      _transactions.set(_curTxnIdx, new AbstractMap.SimpleEntry(txn, commit));
    } else {
      // While not full, this inserts at the pointer, so entries after it shift up rather than
      // being dropped.
      _transactions.add(_curTxnIdx, new AbstractMap.SimpleEntry(txn, commit));
    }
  }

  /**
   * Has no effect on the flag when the buffer is empty; uncommitted entries behind the pointer are
   * still pruned.
   */
  public void commitLastTxn() {
    if (!_transactions.isEmpty() && _curTxnIdx >= 0) {
      _transactions.get(_curTxnIdx).setValue(true);
    }
    removeUncommittedTransactions();
  }

  /**
   * Walks back from the pointer, deleting entries until a committed one is reached, and moves the
   * pointer down with each deletion.
   */
  private void removeUncommittedTransactions() {
    boolean clearTop = false;
    for (int i = _curTxnIdx;
         i >= 0 && !_transactions.get(i).getValue().booleanValue(); i--) {
      _transactions.remove(i);
      _curTxnIdx--;
      // When the walk passes index 0, the pointer wraps to the last entry. The pass below then
      // also removes that last entry if it is uncommitted.
      if (_curTxnIdx < 0) {
        _curTxnIdx = _transactions.size() - 1;
        clearTop = true;
      }
    }
    if (clearTop) {
      for (int i = _transactions.size() - 1;
           i >= _curTxnIdx && i >= 0 &&
           !_transactions.get(i).getValue().booleanValue();) {
        _transactions.remove(i);
        i--;
      }
    }
  }

  public Map.Entry<T, Boolean> peek() {
    if (canRollback()) {
      return _transactions.get(_curTxnIdx);
    }
    return null;
  }

  /**
   * Both directions wrap around, so both only need more than one entry.
   */
  public boolean canRollback() { return _transactions.size() > 1; }

  public Map.Entry<T, Boolean> rollback() {
    if (canRollback()) {
      // Example: with 3 entries and the pointer at 0, the pointer wraps to 2.
      _curTxnIdx--;
      if (_curTxnIdx < 0) {
        _curTxnIdx = _transactions.size() - 1;
      }
      Map.Entry<T, Boolean> value = _transactions.get(_curTxnIdx);
      _ignoreNextAdd = true;
      return value;
    }
    return null;
  }

  public boolean canRollforward() { return _transactions.size() > 1; }

  public Map.Entry<T, Boolean> rollforward() {
    if (canRollforward()) {
      _curTxnIdx++;
      if (_curTxnIdx > _transactions.size() - 1) {
        _curTxnIdx = 0;
      }
      Map.Entry<T, Boolean> value = _transactions.get(_curTxnIdx);
      _ignoreNextAdd = true;
      return value;
    }
    return null;
  }

  public int getTxnPointer() { return _curTxnIdx; }

  public void clearIgnoreNextAdd() { _ignoreNextAdd = false; }
}
