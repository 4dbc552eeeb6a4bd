#!/usr/bin/env python3
"""Mends obfuscated RxJava 2 method names in src/main/java to the library's own names.

The code calls RxJava 2 (io.reactivex) through R8-shortened member names (`.J0(...)`, `v_2.z(...)`).
R8 named each class's kept members in alphabetical order of their real names, so each short name
below was read off from that order and the call sites' use. Overloads share the real name, so the
compiler picks the overload.

  python3 buildtools/rx_names.py statics          mends Class.name(...) calls on the `we`/`vf` types
  python3 buildtools/rx_names.py calls LOG...     mends the calls a Kotlin compile log reports as
                                                  "Unresolved reference 'x' on receiver of type 'T'"
"""
import os
import re
import sys

SRC = 'src/main/java'

OBSERVABLE = {
    'o': 'cast', 'q': 'combineLatest', 'r': 'combineLatest', 's': 'combineLatest',
    't': 'combineLatest', 'u': 'combineLatest', 'v': 'combineLatest', 'w': 'combineLatest',
    'H': 'concatMap', 'J': 'concatMapMaybe', 'L': 'concatMapSingle', 'N': 'create', 'O': 'debounce',
    'R': 'delay', 'T': 'distinct', 'W': 'distinctUntilChanged', 'Z': 'doFinally', 'b0': 'doOnError',
    'd0': 'doOnNext', 'e0': 'doOnSubscribe', 'i0': 'empty', 'j0': 'filter', 'l0': 'firstElement',
    'm0': 'firstOrError', 'n0': 'flatMap', 's0': 'flatMapCompletable', 'v0': 'flatMapMaybe',
    'z0': 'fromArray', 'A0': 'fromCallable', 'B0': 'fromIterable', 'C0': 'hide',
    'D0': 'ignoreElements', 'E0': 'just', 'F0': 'map', 'J0': 'observeOn', 'L0': 'ofType',
    'N0': 'onErrorReturn', 'S0': 'replay', 'T0': 'retry', 'c1': 'skipWhile', 'd1': 'startWith',
    'e1': 'startWith', 'f1': 'subscribe', 'g1': 'subscribe', 'h1': 'subscribe', 'i1': 'subscribe',
    'j1': 'subscribe', 'k1': 'subscribe', 'l1': 'subscribeOn', 'm1': 'switchMap',
    'o1': 'switchMapCompletable', 'q1': 'switchMapSingle', 'r1': 'take', 's1': 'takeUntil', 'w1': 'timer',
    'y1': 'toFlowable', 'z1': 'toList',
    'C1': 'withLatestFrom',
}
SUBJECT = dict(OBSERVABLE, e='onNext', N1='create')
BEHAVIOR_SUBJECT = dict(SUBJECT, O1='createDefault', P1='getValue', Q1='hasValue')
SINGLE = {
    'f': 'cache', 'i': 'defer', 'j': 'delay', 'l': 'doFinally', 'n': 'doOnError', 'o': 'doOnSubscribe',
    'p': 'doOnSuccess', 'q': 'error', 's': 'filter', 't': 'flatMap', 'u': 'flatMapCompletable',
    'v': 'flatMapMaybe', 'w': 'flatMapObservable', 'x': 'fromCallable', 'y': 'ignoreElement',
    'z': 'just', 'A': 'map', 'E': 'observeOn', 'G': 'onErrorResumeNext', 'H': 'onErrorReturn',
    'I': 'onErrorReturnItem', 'L': 'subscribe', 'M': 'subscribe', 'N': 'subscribe', 'O': 'subscribe',
    'P': 'subscribeOn', 'T': 'toMaybe', 'U': 'toObservable', 'W': 'zip', 'X': 'zip', 'Y': 'zip',
    'Z': 'zip', 'a0': 'zip', 'b0': 'zipArray', 'c0': 'zipWith',
}
MAYBE = {
    'h': 'create', 'j': 'defer', 'n': 'doOnError', 'o': 'doOnSuccess', 'p': 'empty', 'q': 'filter',
    's': 'flatMapCompletable', 'u': 'flatMapSingle', 'w': 'fromCallable', 'x': 'fromSingle',
    'y': 'ignoreElement', 'z': 'just', 'A': 'map', 'B': 'mergeArray', 'C': 'never', 'D': 'observeOn',
    'F': 'onErrorComplete', 'J': 'subscribe', 'K': 'subscribe', 'O': 'subscribeOn', 'S': 'toSingle',
    'U': 'zip',
}
COMPLETABLE = {
    'e': 'andThen', 'f': 'andThen', 'g': 'andThen', 'i': 'complete', 'k': 'concatArray',
    'l': 'concatWith', 'm': 'create', 'n': 'defer', 'o': 'delay', 'q': 'doFinally',
    'r': 'doOnComplete', 's': 'doOnDispose', 't': 'doOnError', 'w': 'error', 'x': 'fromAction',
    'y': 'fromCallable', 'A': 'mergeArray', 'B': 'mergeWith', 'C': 'never', 'D': 'observeOn',
    'E': 'onErrorComplete', 'G': 'onErrorResumeNext', 'J': 'subscribe', 'K': 'subscribe',
    'L': 'subscribe', 'N': 'subscribeOn', 'U': 'toSingle',
}
FLOWABLE = {
    'h': 'empty', 'q': 'just', 's': 'mergeWith', 't': 'mergeWith', 'N': 'toList',
}
EMITTER = {'a': 'setCancellable', 'e': 'onNext'}

# receiver type (as the compiler names it) -> short name -> real name
BY_TYPE = {
    'Observable': OBSERVABLE, 'Subject': SUBJECT, 'PublishSubject': SUBJECT, 'ReplaySubject': SUBJECT,
    'BehaviorSubject': BEHAVIOR_SUBJECT, 'ConnectableObservable': dict(OBSERVABLE, Q1='refCount'),
    'Single': SINGLE, 'Maybe': MAYBE, 'Completable': COMPLETABLE, 'Flowable': FLOWABLE,
    'ObservableEmitter': EMITTER, 'MaybeEmitter': EMITTER, 'SingleEmitter': EMITTER,
    'CompletableEmitter': EMITTER, 'Observer': {'e': 'onNext'},
    'CompositeDisposable': {'b': 'add', 'c': 'clear'}, 'SerialDisposable': {'a': 'get', 'b': 'set'},
    'Scheduler': {'f': 'shutdown'},
}
# names a Kotlin file may use for a class through `import we.X` / `import vf.X`
STATIC_OWNERS = {
    'we': {'v_2': SINGLE, 'Single': SINGLE, 'b_2': COMPLETABLE, 'Completable': COMPLETABLE,
           'o_2': OBSERVABLE, 'Observable': OBSERVABLE, 'j_2': MAYBE, 'Maybe': MAYBE,
           'h_2': FLOWABLE, 'Flowable': FLOWABLE},
    'vf': {'a_2': BEHAVIOR_SUBJECT, 'BehaviorSubject': BEHAVIOR_SUBJECT, 'c_2': {'W': 'create'},
           'd_2': SUBJECT, 'PublishSubject': SUBJECT, 'e_2': SUBJECT},
}


def kotlin_files():
    for root, _, files in os.walk(SRC):
        for name in files:
            if name.endswith('.kt'):
                yield os.path.join(root, name)


def mend_statics():
    count = 0
    for path in kotlin_files():
        text = open(path, encoding='utf-8').read()
        new = text
        for pkg, owners in STATIC_OWNERS.items():
            imported = {n for n in owners if re.search(r'^import %s\.%s\s*$' % (pkg, n), text, re.M)}
            pattern = r'(?<![\w.])((?:%s\.)?)(%s)\.([A-Za-z]\w?)(?=\s*(?:<[^>(]*>)?\s*[({])' % (
                pkg, '|'.join(owners))

            def repl(m):
                qualified, owner, name = m.group(1), m.group(2), m.group(3)
                real = owners[owner].get(name)
                if real is None or not (qualified or owner in imported):
                    return m.group(0)
                return '%s%s.%s' % (qualified, owner, real)

            new = re.sub(pattern, repl, new)
        if new != text:
            count += sum(1 for a, b in zip(text.split('\n'), new.split('\n')) if a != b)
            open(path, 'w', encoding='utf-8').write(new)
    print('static calls mended on %d lines' % count)


ERROR = re.compile(r"file://.*?/target/filtered-src/(\S+?\.kt):(\d+):(\d+) Unresolved reference '(\w+)' "
                   r"on receiver of type '(\w+)[^']*'")


def mend_calls(logs):
    edits = {}
    for log in logs:
        for line in open(log, encoding='utf-8', errors='replace'):
            m = ERROR.search(line)
            if not m:
                continue
            path, row, col, name, rtype = m.group(1), int(m.group(2)), int(m.group(3)), m.group(4), m.group(5)
            real = BY_TYPE.get(rtype, {}).get(name)
            if real:
                edits.setdefault(os.path.join(SRC, path), set()).add((row, col, name, real, rtype))
    done = skipped = 0
    for path, items in sorted(edits.items()):
        text = open(path, encoding='utf-8').read()
        rx3 = set(re.findall(r'^import io\.reactivex\.rxjava3\.\w+\.(\w+)\s*$', text, re.M))
        lines = text.split('\n')
        for row, col, name, real, rtype in sorted(items, key=lambda e: (e[0], -e[1])):
            line = lines[row - 1]
            if rtype in rx3 or not re.match(r'%s(?!\w)' % name, line[col - 1:]):
                skipped += 1
                continue
            lines[row - 1] = line[:col - 1] + real + line[col - 1 + len(name):]
            done += 1
        open(path, 'w', encoding='utf-8').write('\n'.join(lines))
    print('calls mended: %d, left (RxJava 3 receiver or moved text): %d' % (done, skipped))


if __name__ == '__main__':
    if sys.argv[1:2] == ['statics']:
        mend_statics()
    elif sys.argv[1:2] == ['calls']:
        mend_calls(sys.argv[2:])
    else:
        sys.exit(__doc__)
