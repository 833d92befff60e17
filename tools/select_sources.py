#!/usr/bin/env python3
"""Lays out target/src-selected: links to the files of src/main/java that the build compiles.
tools/sources.txt lists them (paths under src/main/java, a folder takes all below it; a line
"!path" leaves that path out; # starts a comment). Until every package compiles, the build takes
only the packages listed there."""
import os, shutil
SRC, OUT = 'src/main/java', 'target/src-selected'
take, leave = [], []
for line in open('tools/sources.txt', encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        (leave if line.startswith('!') else take).append(line.lstrip('!').strip('/'))
shutil.rmtree(OUT, ignore_errors=True)
def under(p, roots):
    return any(p == r or p.startswith(r + '/') for r in roots)
for root, _, files in os.walk(SRC):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), SRC)
        if under(rel, take) and not under(rel, leave):
            dst = os.path.join(OUT, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(SRC, rel)), dst)
