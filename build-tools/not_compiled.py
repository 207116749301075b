#!/usr/bin/env python3
"""Developer tool: finds the first-commit files that don't compile yet and writes them to build-tools/not-compiled.txt.
Starts from an empty list (or --keep: from the current one), compiles, adds every file with an error, and repeats until
the compile passes. Group comments ('# ...' lines) of the current list are kept for the files still listed; the files of a group
that names them copies ('duplicate', 'copy of', 'built once') stay listed.
Usage: python3 build-tools/not_compiled.py [--keep]"""
import re, subprocess, sys, pathlib

LIST = pathlib.Path('build-tools/not-compiled.txt')
ERR = re.compile(r'^\[ERROR\] (?:file://)?/[^ ]*?/target/sources/([^ :]+\.(?:kt|java))[:\[]')

def read(path):
    groups, cur, order = {}, '', []
    if path.exists():
        for line in path.read_text().splitlines():
            if line.startswith('#'): cur = line
            elif line.strip(): groups[line.split('#')[0].strip()] = cur; order.append(line.split('#')[0].strip())
    return groups, order

def write(files, groups):
    out, last = [], None
    keyed = sorted(files, key=lambda f: (groups.get(f, '# not compiled yet'), f))
    for f in keyed:
        g = groups.get(f, '# not compiled yet')
        if g != last: out.append(g); last = g
        out.append(f)
    LIST.write_text('\n'.join(out) + '\n')

groups, order = read(LIST)
# groups of copies (a class built once from its other file) stay listed whatever the compile says
sticky = {f for f in order if re.search(r'duplicate|copies|copy of|built once', groups[f])}
files = set(order) if '--keep' in sys.argv else sticky
while True:
    write(files, groups)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    bad = {m.group(1) for l in r.stdout.splitlines() for m in [ERR.match(l)] if m}
    print(f'{len(files)} listed, {len(bad)} more with errors, rc={r.returncode}', flush=True)
    if r.returncode == 0: break
    if not bad:
        print(r.stdout[-3000:]); sys.exit(1)
    files |= bad
