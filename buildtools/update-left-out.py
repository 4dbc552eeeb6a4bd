#!/usr/bin/env python3
"""Developer tool (not run by the build): keeps left-out.txt, the list of the first commit's files
that stay out of the build, each with its reason.

  buildtools/update-left-out.py            compile (main and tests); add each file that fails, with its first error, and
                                           the files that use what was just left out; repeat until it compiles
  buildtools/update-left-out.py --retry P  take the entries under path prefix P (or 'all') off the list
                                           first, then do the above: what compiles now stays in the build
Run from the project's root.
"""
import os, re, subprocess, sys, time

LIST = 'left-out.txt'
SRC = 'src/main/java/'
HEADER = ('# Files of the first commit left out of the build, one a line: path, then "#" and why.\n'
          '# buildtools/PrepareAndroid.java reads it; buildtools/update-left-out.py keeps it.\n')
KT_ERR = re.compile(r'^\[ERROR\] file://\S*?/target/(filtered-src|filtered-test-src)/(\S+?\.(?:kt|java)):\d+:\d+ (.*)$')
JAVA_ERR = re.compile(r'^\[ERROR\] \S*?/target/(filtered-src|filtered-test-src)/(\S+?\.java):\[\d+,\d+\] (.*)$')
ROOTS = {'filtered-src': 'src/main/java/', 'filtered-test-src': 'src/test/java/'}
DECL = re.compile(r'^(?:(?:public|internal|private|protected|abstract|open|sealed|data|final|enum|annotation|'
                  r'inner|value|inline|expect|actual|static|strictfp|fun)\s+)*(?:class|interface|object|enum|@interface|typealias)\s+(\w+)', re.M)
TOP_FUN = re.compile(r'^(?:(?:public|internal|inline|private|suspend|operator|infix|tailrec)\s+)*(?:fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^\s*import\s+([\w.]+)', re.M)


def read_list():
    entries = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8'):
            line = line.rstrip('\n')
            if not line.strip() or line.startswith('#'):
                continue
            path, _, why = line.partition('#')
            entries[path.strip()] = why.strip()
    return entries


def write_list(entries):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write(HEADER)
        for p in sorted(entries):
            f.write(f'{p}  # {entries[p]}\n')


def compile_errors():
    r = subprocess.run(['mvn', '-B', '-o', 'test-compile'], capture_output=True, text=True)
    errs = {}
    for line in r.stdout.splitlines():
        m = KT_ERR.match(line) or JAVA_ERR.match(line)
        if m:
            errs.setdefault(ROOTS[m.group(1)] + m.group(2), m.group(3).strip()[:160])
    if r.returncode != 0 and not errs:
        sys.stdout.write(r.stdout[-4000:])
        raise SystemExit('the build failed without naming a file')
    return errs


def index(entries):
    """package, declared names and imports of each file in the build."""
    files = {}
    for root, _, names in os.walk(SRC):
        for n in names:
            p = os.path.join(root, n)
            if p in entries or not n.endswith(('.kt', '.java')):
                continue
            t = open(p, encoding='utf-8', errors='replace').read()
            pm = PKG.search(t)
            code = re.sub(r'(^|\s)//[^\n]*', r'\1', re.sub(r'/\*.*?\*/', '', t, flags=re.S))  # names in comments don't count
            files[p] = (pm.group(1) if pm else '', set(DECL.findall(t)), set(TOP_FUN.findall(t)),
                        set(IMPORT.findall(t)), code)
    return files


def dependents(files, gone):
    """Files that import or (in the same package, unless they import that name from elsewhere) name a class of the files just left out."""
    out = {}
    names = {}
    for p in gone:
        pkg, classes, funs, _, _ = files.get(p, ('', set(), set(), set(), ''))
        for c in classes | funs:
            names.setdefault(f'{pkg}.{c}', p)
    changed = True
    while changed:
        changed = False
        for p, (pkg, classes, funs, imports, text) in files.items():
            if p in gone or p in out:
                continue
            hit = next((i for i in imports if i in names or i.rsplit('.', 1)[0] in names), None)
            if hit is None:
                for fq, src in names.items():
                    q, _, n = fq.rpartition('.')
                    if q == pkg and n[:1].isupper() and not any(i.rsplit('.', 1)[-1] == n for i in imports) \
                            and re.search(r'\b' + n + r'\b', text):
                        hit = fq
                        break
            if hit:
                key = hit if hit in names else hit.rsplit('.', 1)[0]
                out[p] = f'needs {key.rsplit(".", 1)[-1]} ({names[key]}), left out'
                for c in classes | funs:
                    names.setdefault(f'{pkg}.{c}', p)
                changed = True
    return out


def main():
    entries = read_list()
    if len(sys.argv) > 2 and sys.argv[1] == '--retry':
        prefix = sys.argv[2]
        entries = {p: w for p, w in entries.items() if not (prefix == 'all' or p.startswith(prefix))}
        write_list(entries)
    for it in range(100):
        t0 = time.time()
        errs = compile_errors()
        if not errs:
            print(f'compiles; {len(entries)} files left out')
            break
        files = index(entries)
        new = dict(errs)
        deps = dependents(files, set(new))
        entries.update(new)
        for p, w in deps.items():
            entries.setdefault(p, w)
        write_list(entries)
        print(f'pass {it}: {len(new)} failing, {len(deps)} dependents, {len(entries)} left out '
              f'({time.time() - t0:.0f} s)', flush=True)


if __name__ == '__main__':
    main()
