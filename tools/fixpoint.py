#!/usr/bin/env python3
"""Takes sources back into the build: every file of tools/excluded-sources.txt under the given
path prefixes (relative to src/main/java; all of them without one) that compiles together with
what is already in. Runs `mvn -o -q compile` again and again, leaving out each file that fails,
until the build passes, then rewrites the list. A file that was already in and now fails stops it.

  python3 tools/fixpoint.py unnamed/ com/drarotec/hmapp/App.java

Most of the Java sources form one cycle of imports with App (App -> LinphoneMiniManager ->
CallActivity -> BaseActivity -> ... -> App): they come in together, once none of them has an
error. `--errors PREFIX...` lists those errors: it compiles with every Java source in (the Kotlin
list unchanged), puts the list back and prints the errors of the files under the prefixes.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'tools', 'excluded-sources.txt')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:java|kt))(?::\[|: \()')


def read():
    lines = open(LIST).read().splitlines()
    return [l for l in lines if l.startswith('#')], [l for l in lines if l and not l.startswith('#')]


def write(head, excluded):
    with open(LIST, 'w') as f:
        f.write('\n'.join(head + sorted(set(excluded))) + '\n')


def source_of(path):
    rel = os.path.relpath(path, os.path.join(ROOT, 'target', 'app-src'))
    if rel.startswith('..'):
        return os.path.relpath(path, SRC)
    if not os.path.exists(os.path.join(SRC, rel)) and os.path.exists(os.path.join(SRC, 'src', rel)):
        return 'src/' + rel
    return rel


def errors(prefixes):
    head, excluded = read()
    write(head, [e for e in excluded if not e.endswith('.java')])
    try:
        r = subprocess.run([os.environ.get('MVN', 'mvn'), '-o', '-q', '-B', 'compile'], cwd=ROOT,
                           capture_output=True, text=True)
    finally:
        write(head, excluded)
    lines, seen = r.stdout.splitlines(), set()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if not m or not any(source_of(m.group(1)).startswith(p) for p in prefixes or ['']):
            continue
        symbol = ''
        for follow in lines[i + 1:i + 3]:
            if ERR.match(follow):
                break
            if 'symbol:' in follow:
                symbol = ' (' + follow.split('symbol:')[1].strip() + ')'
        where, message = re.split(r'[\])] ', line[m.end():], maxsplit=1)
        text = f'{source_of(m.group(1))}:{where}: {message}{symbol}'
        if text not in seen:
            seen.add(text)
            print(text)
    print(f'{len(seen)} errors', file=sys.stderr)


def main(prefixes):
    head, excluded = read()
    candidates = {e for e in excluded if not prefixes or any(e.startswith(p) for p in prefixes)}
    out = set(excluded) - candidates
    for round_ in range(1, 60):
        write(head, out)
        r = subprocess.run([os.environ.get('MVN', 'mvn'), '-o', '-q', '-B', 'compile'], cwd=ROOT, capture_output=True, text=True)
        if r.returncode == 0:
            print(f'round {round_}: build passes; taken in: {len(candidates - out)} of {len(candidates)}')
            print('Files in the cycle with App come in only together: see --errors in this script.')
            return 0
        failing = {source_of(m.group(1)) for m in map(ERR.match, r.stdout.splitlines()) if m}
        if not failing:
            write(head, excluded)
            sys.exit('build fails with no file named:\n' + r.stdout[-3000:])
        broken = failing - candidates
        if broken:
            write(head, excluded)
            print('\n'.join(l for l in r.stdout.splitlines() if any(b in l for b in broken))[:5000])
            sys.exit(f'files already in the build fail: {sorted(broken)}')
        out |= failing
        print(f'round {round_}: {len(failing)} failing, {len(candidates - out)} candidates left', flush=True)
    return 1


if __name__ == '__main__':
    if sys.argv[1:2] == ['--errors']:
        sys.exit(errors(sys.argv[2:]))
    sys.exit(main(sys.argv[1:]))
